/*
 * Shows the signed-in user's replies in a swipe-to-refresh list that pages in more items. Views
 * are looked up in onViewCreated, and onActivityCreated wires them to an activity-scoped
 * MineReplyViewModel, so refreshLayout must already be set when onActivityCreated runs.
 * Pull-to-refresh and load-more callbacks call loadMore on the view model. Its status and data
 * LiveData feed the TypedAdapter. The AuthViewModel login flag tells the view model when to load
 * or clear. MineReplyBinder turns each reply into a topic_item row.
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
import com.torveria.gameplatform.data.torveria.MineReplyResponse
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.viewmodel.ViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [MineReplyFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class MineReplyFragment : Fragment(), OnCommonPageResponse {

    private lateinit var mViewModel: MineReplyViewModel
    private lateinit var mAuthModel: AuthViewModel
    private var refreshLayout: SwipeRefreshLayout? = null
    private lateinit var recyclerView: RecyclerView /* The data view */

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mine_reply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity rather than the fragment means fragments in the same activity
        // share this view model, and it outlives the fragment's view.
        mViewModel = ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(MineReplyViewModel::class.java)
        // The !! relies on onViewCreated having already assigned refreshLayout; it throws if the
        // layout has no refreshLayout view.
        ViewHelper.refreshSetupWithResponse(refreshLayout!!, this)
        // The adapter is told to accept RepliesBean items, which is the element type the view
        // model adds to its data list.
        var adapter = TypedAdapter(this).apply {
            addModel(MineReplyResponse.InfoBean.RepliesBean::class.java)
        }
        ViewHelper.observerRefreshStatus(mViewModel.status, adapter, refreshLayout, this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        mViewModel.status.observe(this, Observer { adapter.setStatus(it) })
        // The view model's list is typed MutableList<in Any>, so it is cast for submitList.
        mViewModel.data.observe(this, Observer { adapter.submitList(it as List<Any>?) })

        // create() builds a new AuthViewModel directly instead of taking one from a
        // ViewModelStore; only its um.logind flag is used here.
        mAuthModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!).create(AuthViewModel::class.java)
        // A null login value counts as logged out, because only a literal true passes true to
        // onUserStateChange.
        mAuthModel.um.logind.observe(this, Observer { mViewModel.onUserStateChange(it == true) })
    }

    /**
     * Load more appends from the current list size, while refresh below restarts from offset 0.
     */
    override fun onLoadMore() {
        mViewModel.loadMore(false)
    }

    override fun onRefresh() {
        mViewModel.loadMore(true)
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, or attaching throws; a null
     * context fails at the !! first.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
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

    /**
     * Maps one reply onto the topic_item layout, reusing the topic row's fields for reply data.
     */
    class MineReplyBinder : Mapper.ViewBinder<RecyclerView.ViewHolder, MineReplyResponse.InfoBean.RepliesBean> {
        override fun create(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.topic_item, parent, false)
            return Mapper.Model.wrap(view)
        }
        override fun bindData(viewHolder: RecyclerView.ViewHolder, data: MineReplyResponse.InfoBean.RepliesBean) {
            // Clicks on a reply item do nothing yet
            viewHolder.itemView.setOnClickListener {
            }

            // bind attaches to the existing row view, and the !! fails if topic_item is not a
            // data-binding layout.
            val binding = DataBindingUtil.bind<TopicItemBinding>(viewHolder.itemView)!!
            binding.name.text = data.post_author
            binding.time.text = data.post_date

            // The reply's comment count is shown in the field named down.
            binding.down.text = data.comment_count
            binding.title.setText(data.post_title)
            binding.subtitle.setText(data.post_content)
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment MineReplyFragment.
         */
        fun newInstance(): MineReplyFragment {
            // An empty arguments bundle is attached, so no parameters are passed in.
            return MineReplyFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
