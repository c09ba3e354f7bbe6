/*
 * Shows a swipe-refreshable, paged list whose items and status come from a FaviGameViewModel
 * shared across the host activity. onCreateView gets that model, builds the list and adapter, and
 * subscribes both the adapter and the refresh layout to the model's LiveData. onActivityCreated
 * then creates an AuthViewModel and forwards each login change, with the current access token, to
 * the list model. onLoadMore and onRefresh read mAuthModel, so they depend on onActivityCreated
 * having run first.
 */
package com.torveria.gameplatform.fragment.profile

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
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
import com.torveria.gameplatform.adapter.BasicRecyclerViewAdapter
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.application.LogUtil
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.fragment.viewmodel.FaviGameViewModel
import com.torveria.gameplatform.viewmodel.ViewModelFactory

class FaviGameFragment : Fragment(), OnCommonPageResponse {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mViewModel: FaviGameViewModel
    private lateinit var mAuthModel: AuthViewModel

    /**
     * Passes the current access token, null when no user is loaded, with false so the model
     * continues the list rather than restarting it.
     */
    override fun onLoadMore() {
        mViewModel.loadMore(mAuthModel.um.user.value?.accessToken, false)
    }

    /**
     * Same call with true, asking the model to reload from the first page.
     */
    override fun onRefresh() {
        mViewModel.loadMore(mAuthModel.um.user.value?.accessToken, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_game_list, container, false)
        // Scoped to the activity, so fragments of the same activity share this instance and its
        // loaded list outlives this view.
        mViewModel =
                ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(FaviGameViewModel::class.java)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager =
                LinearLayoutManager(context)
        val adapter = BasicRecyclerViewAdapter(this)
        recyclerView.adapter = adapter
        // Each new list from the model replaces the adapter's contents through submitList.
        mViewModel.mItems.observe(this, Observer {
            adapter.submitList(it)
        })
        // The adapter's status row and its load-more on scroll follow the model's status.
        mViewModel.mStatus.observe(this, Observer { adapter.setStatus(it) })
        // Hands the refresh layout setup this fragment as its OnCommonPageResponse.
        ViewHelper.refreshSetupWithResponse(refreshLayout, this)
        // Keeps the refresh layout in step with the same status LiveData the adapter follows.
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, refreshLayout, this)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // AndroidViewModelFactory.create builds a new AuthViewModel instance on every call instead
        // of taking one from a ViewModelStore.
        mAuthModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
                    .create(AuthViewModel::class.java)
        // A null login value counts as logged out because of it == true, and the token is read at
        // the moment of the change.
        mAuthModel.um.logind.observe(this, Observer {
            LogUtil.e(this, "User State Change")
            mViewModel.onUserStateChange(it == true, mAuthModel.um.user.value?.accessToken)
        })
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    /**
     * The host must implement OnFragmentInteractionListener, otherwise attaching throws
     * RuntimeException.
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
        // Dropped on detach so the fragment keeps no reference to the activity.
        mListener = null
    }

    companion object {

        /**
         * The arguments bundle is created empty.
         */
        fun newInstance(): FaviGameFragment {
            val fragment = FaviGameFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
