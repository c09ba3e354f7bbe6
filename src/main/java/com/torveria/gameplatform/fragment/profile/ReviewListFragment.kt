/*
 * Shows the signed-in user's reviews in a swipe-to-refresh list backed by a ReviewListModel that
 * is shared at activity scope. onViewCreated runs before onActivityCreated. The first gets the
 * model and binds its items and status to the RecyclerView and refresh layout. The second builds
 * an AuthViewModel and forwards its login state to the model. onLoadMore sends the current user's
 * access token to the model, and new pages come back through mItems.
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
import com.torveria.gameplatform.adapter.ReviewAdapter
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.ReviewResponse
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.fragment.viewmodel.ReviewListModel
import com.torveria.gameplatform.viewmodel.ViewModelFactory

class ReviewListFragment : Fragment(), OnCommonPageResponse {
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mViewModel: ReviewListModel

    private lateinit var mAuthModel : AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads the token at call time, so a signed-out user gives a null token, which
     * ReviewListModel.loadMore ignores; needs mAuthModel to have been set in onActivityCreated
     * first.
     */
    override fun onLoadMore() {
        val user = mAuthModel.um.user.value
        mViewModel.loadMore(user?.accessToken)
    }

    /**
     * Only marks the page DONE; no request is made and the current items stay as they are.
     */
    override fun onRefresh() {
        mViewModel.mStatus.value = CommonPageStatus.DONE

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_game_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory.getInstance(activity!!.application)
        // Scoped to the activity, so the model and its list outlive this fragment's view and are
        // shared with anything else that asks the activity for a ReviewListModel.
        mViewModel = ViewModelProviders.of(activity!!, factory).get(ReviewListModel::class.java)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val reviewList = view.findViewById<RecyclerView>(R.id.recycler_view)
        reviewList.layoutManager = LinearLayoutManager(context)
        val adapter = ReviewAdapter(ReviewAdapter.ReviewDiff())
        reviewList.adapter = adapter
        // A copy: the model refills the same list, which a ListAdapter takes for "no change".
        mViewModel.mItems.observe(this, Observer<MutableList<ReviewResponse.ReviewsBean>> { adapter.submitList(it?.toList()) })

        ViewHelper.refreshSetupWithResponse(refreshLayout, this)
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, refreshLayout, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // create() builds a fresh AuthViewModel on each call instead of fetching one held in a
        // ViewModelStore.
        mAuthModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application).create(AuthViewModel::class.java)
        // Runs after onViewCreated, so mViewModel is already set when the first login value
        // arrives; a null value counts as logged out.
        mAuthModel.um.logind.observe(this, Observer<Boolean> {
            mViewModel.onUserStateChange(it?:false, mAuthModel.um.user.value?.accessToken)
        })
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement OnFragmentInteractionListener, or attaching throws; a null
        // context fails at the !! before the message is built.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that onButtonPressed does nothing once the fragment is detached.
        mListener = null
    }

    companion object {
        fun newInstance(): ReviewListFragment {
            return ReviewListFragment().apply {
                // Arguments start empty; nothing is read back from them here.
                arguments = Bundle()
            }
        }
    }
}
