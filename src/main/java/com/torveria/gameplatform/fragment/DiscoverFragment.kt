/*
 * Shows the discover cards in a vertical RecyclerView with pull-to-refresh, driven by a
 * DiscoverViewModel scoped to the host activity. A swipe calls loadMore(true), and a scroll that
 * stops at the bottom calls loadMore(false) through checkLoadMore. The cards LiveData feeds the
 * adapter, and the status LiveData drives the refresh spinner. The host activity must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torveria.client.R
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.fragment.adapter.DiscoverAdapter
import com.torveria.gameplatform.viewmodel.ViewModelFactory

/**
 * A simple [Fragment] subclass.
 * Use the [DiscoverFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DiscoverFragment : Fragment() , OnCommonPageResponse{
    /**
     * Asks for the first page again; the old cards are dropped only when that page arrives
     * successfully.
     */
    override fun onRefresh() {
        mViewModel.loadMore(true)
    }

    override fun onLoadMore() {
        mViewModel.loadMore(false)
    }

    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mViewModel : DiscoverViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping the view model to the activity keeps cards and status across recreations of this
        // fragment's view.
        mViewModel = ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application))
                .get(DiscoverViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_discover, container, false)
        val mRecyclerView = root.findViewById<RecyclerView>(R.id.discover_recycler)
        val refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.discover_refresh)

        val adapter = DiscoverAdapter()

        // The refresh spinner follows the view model's status for as long as this fragment's view
        // is alive.
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, refreshLayout, viewLifecycleOwner) //刷新状态
        ViewHelper.refreshSetupWithResponse(refreshLayout, this)

        mRecyclerView.layoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        mRecyclerView.adapter = adapter
        // With no item animator, lists handed to submitList show up without change animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The !! holds because the view model sets mStatus to READY at construction and
                // never clears it.
                if (recyclerView.checkLoadMore(mViewModel.mStatus.value!!))
                    onLoadMore()
            }
        })

        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // recreated view does not add a second one.
        mViewModel.cards.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })



        return root
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            // Any other host throws here, so a successfully attached fragment always has mListener
            // set until onDetach.
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment DiscoverFragment.
         */
        fun newInstance(): DiscoverFragment {
            val fragment = DiscoverFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Decides whether to fetch more; it needs a LinearLayoutManager and an adapter, else the cast or
 * the !! throws. Example: with 20 items, the last visible at 19, status READY and scrolling idle,
 * it returns true; with status DONE it returns false.
 */
fun RecyclerView.checkLoadMore(status: CommonPageStatus) : Boolean{
    val layout = layoutManager as LinearLayoutManager
    val firstItemPos = layout.findFirstVisibleItemPosition()
    val lastItemPos = layout.findLastVisibleItemPosition()
    val count = adapter!!.itemCount
    if(firstItemPos == 0 && lastItemPos >= count)
        return true
    if(lastItemPos >= count - 1 //触碰到底部
        && status != CommonPageStatus.DONE //这页不是最底部
        && scrollState == RecyclerView.SCROLL_STATE_IDLE //滚动停止
    ){
        return true
    }
    return false
}
