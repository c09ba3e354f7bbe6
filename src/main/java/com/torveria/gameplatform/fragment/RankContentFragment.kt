/*
 * Shows one ranking list for a slug passed in arguments. onCreate reads the slug; onCreateView
 * then gets a RankContentViewModel keyed by that slug from the activity's ViewModel store, wires a
 * RecyclerView and SwipeRefreshLayout to it, and starts the first load through setInit.
 * Pull-to-refresh and load-more arrive through the OnCommonPageResponse callbacks and call
 * loadContent with refresh true or false. The view model's LiveData is observed with the view
 * lifecycle owner, so these observers end when the view is destroyed.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torveria.client.R
import com.torveria.gameplatform.adapter.V2SearchRecyclerViewAdapter
import com.torveria.gameplatform.viewmodel.ViewModelFactory

class RankContentFragment : Fragment(), OnCommonPageResponse {

    private var mListener: OnFragmentInteractionListener? = null
    private var mViewModel: RankContentViewModel? = null
    private lateinit var mSlug: String

    /**
     * Asks the view model to append the next page (refresh false); mViewModel must already have
     * been set by onCreateView.
     */
    override fun onLoadMore() {
        mViewModel!!.loadContent(mSlug, false)
    }

    override fun onRefresh() {
        mViewModel!!.loadContent(mSlug, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, with mSlug and mViewModel, when the activity is recreated.
        setRetainInstance(true)
        arguments?.let {
            // mSlug is lateinit, so without arguments it stays unset and the first read in
            // onCreateView throws; create the fragment through newInstance.
            mSlug = it.getString(ARG_SLUG)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Keying by mSlug in the activity scope gives each slug its own view model, so each tab
        // keeps a separate list for as long as the activity lives.
        mViewModel = ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(mSlug, RankContentViewModel::class.java)
        val view: View = inflater.inflate(R.layout.fragment_rank_content, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.content_recycler_view)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        ViewHelper.refreshSetupWithResponse(refreshLayout, this)
        recyclerView.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL).apply {
            setDrawable(context!!.resources.getDrawable(R.drawable.item_decoration))
        })
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = V2SearchRecyclerViewAdapter(this)
        recyclerView.adapter = adapter
        ViewHelper.observerRefreshStatus(mViewModel!!.mStatus, mViewModel!!.mRunningType, adapter,
                refreshLayout, viewLifecycleOwner)
        // loadContent grows this same list in place without setting items.value again, so after
        // the first delivery the status observer below is what follows each completed load.
        mViewModel!!.items.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
        mViewModel!!.mStatus.observe(viewLifecycleOwner, Observer {
            adapter.setStatus(it)
        })
        // setInit loads only on its first call for a given view model, so recreating this view
        // reuses the cards already loaded instead of fetching again.
        mViewModel!!.setInit(mSlug)
        return view
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Attaching fails with a RuntimeException unless the host context implements
        // OnFragmentInteractionListener.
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
        private var ARG_SLUG: String = "slug"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param slug Rank slug to load.
         * @return A new instance of fragment RankContentFragment.
         */
        fun newInstance(slug: String): RankContentFragment {
            val fragment = RankContentFragment()
            // The slug goes into arguments so the fragment can read it back in onCreate whenever
            // it is created.
            Bundle().apply {
                putString(ARG_SLUG, slug)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
