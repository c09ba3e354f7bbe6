/*
 * Shows MineTopicBean items from MineTopicViewModel in a RecyclerView with swipe-to-refresh, and
 * hands refresh and paging requests back to that view model. The views are looked up in
 * onViewCreated, and onActivityCreated wires them up; it must run after onViewCreated because it
 * dereferences recyclerView and refreshLayout with !!. The view model pushes paging status and the
 * item list into the TypedAdapter, and ViewHelper calls back through onRefresh and onLoadMore.
 * Login changes from AuthViewModel either reload the list or clear it, and MineTopicBinder fills
 * each topic_item row.
 */
package com.torveria.gameplatform.fragment.profile

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torveria.client.R
import com.torveria.client.databinding.TopicItemBinding
import com.torveria.gameplatform.adapter.adv.Mapper
import com.torveria.gameplatform.adapter.adv.TypedAdapter
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.data.torveria.MineTopicBean
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.viewmodel.ViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [MineTopicFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MineTopicFragment : Fragment(), OnCommonPageResponse {

    /**
     * Set from the host in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private var mListener: OnFragmentInteractionListener? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned only in onActivityCreated, so onRefresh or onLoadMore firing earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: MineTopicViewModel
    private var refreshLayout: SwipeRefreshLayout? = null;

    private lateinit var mAuthModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {



        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.id_recyclerview)
        refreshLayout = view.findViewById(R.id.refresh)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the host activity, so other fragments of that activity using the same factory
        // get this same instance and its loaded list.
        mViewModel = ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(
            MineTopicViewModel::class.java)


        val adapter = TypedAdapter(this)
        adapter.addModel(MineTopicBean::class.java)



        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = LinearLayoutManager(context)


        mViewModel.status.observe(this, Observer {
            adapter.status = it
        })

        // Fires on every assignment of data.value, including the view model's reassignment of the
        // same list after appending a page; the cast only widens the element type for the adapter.
        mViewModel.data.observe(this, Observer {
            adapter.submitList(it as List<Any>)
        })

        // Passes this fragment as the OnCommonPageResponse, so its onRefresh and onLoadMore are
        // the callbacks the helper can invoke.
        ViewHelper.refreshSetupWithResponse(refreshLayout!!, this)
        ViewHelper.observerRefreshStatus(mViewModel.status, adapter, refreshLayout, this)

        // AndroidViewModelFactory.create constructs a new AuthViewModel directly, outside any
        // ViewModelStore.
        mAuthModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
            .create(AuthViewModel::class.java)
        mAuthModel.um.logind.observe(this, Observer {
            // The comparison with true turns a null login value into false, which the view model
            // treats as logged out and answers with DONE and an empty list.
            mViewModel.onUserStateChange(it==true)
        })
    }
    override fun onLoadMore() {
        // The next page starts at the current item count, so with 20 items loaded the request asks
        // from offset 20.
        mViewModel.loadMore(false)
    }

    override fun onRefresh() {
        // Requests from offset 0, and the view model clears the list when the answer arrives.
        mViewModel.loadMore(true)
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement the listener, otherwise attaching fails with RuntimeException; a
        // null context throws at context!! first.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        /**
         * The arguments bundle is empty, and onCreate reads nothing from it.
         */
        fun newInstance() =
            MineTopicFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Turns a MineTopicBean into a topic_item row, creating the holder from the inflated view and
     * filling it through data binding.
     */
    class MineTopicBinder : Mapper.ViewBinder<RecyclerView.ViewHolder, MineTopicBean> {

        override fun create(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            return Mapper.Model.wrap(inflater.inflate(R.layout.topic_item, parent, false))
        }

        override fun bindData(viewHolder: RecyclerView.ViewHolder, data: MineTopicBean) {
            viewHolder.itemView.setOnClickListener(){

            }

            // A binding is looked up on every bind, and the !! throws if the row view is not a
            // data-binding layout.
            val binding = DataBindingUtil.bind<TopicItemBinding>(viewHolder.itemView)!!

            binding.name.text = data.basic.post_author
            binding.time.text = data.basic.post_date
            // The down field shows the reply count taken from the bean's reply part.
            binding.down.text = data.reply.count
            binding.title.text = data.basic.post_title
            binding.subtitle.text = data.basic.post_content
        }
    }
}
