/*
 * Shows a swipe-refreshable, paged list backed by an activity-scoped GameViewModel. The fragment
 * is retained across configuration changes, so onCreateView only inflates the layout and
 * onActivityCreated does all wiring against each new view. Login changes from AuthViewModel are
 * forwarded to the list model with the current token, a missing token becoming an empty string.
 * Pulling to refresh does not reload anything: it only sets the status to DONE, which the status
 * observers then pass on.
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
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.fragment.OnCommonPageResponse
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.fragment.viewmodel.GameViewModel
import com.torveria.gameplatform.viewmodel.ViewModelFactory

class GameLibFragment : Fragment(), OnCommonPageResponse {
    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var mAuthViewModel: AuthViewModel
    private lateinit var mViewModel: GameViewModel
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A retained instance skips onCreate after a configuration change, but onCreateView and
        // onActivityCreated run again, so the lateinit fields are reassigned for the new view.
        retainInstance = true

        arguments?.run {
        }
    }

    /**
     * A missing user or token reaches the model as "".
     */
    override fun onLoadMore() {
        mViewModel.loadMore(mAuthViewModel.um.user.value?.accessToken ?: "")
    }

    override fun onRefresh() {
        // The status observers below pass DONE on to the refresh layout and the adapter's status
        // row.
        mViewModel.mStatus.value = CommonPageStatus.DONE
    }

    /**
     * A null login state counts as logged out.
     */
    private fun updateUser(logind: Boolean?) {
        mViewModel.onUserStateChange(
            logind == true,
            mAuthViewModel.um.user.value?.accessToken ?: ""
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel =
                ViewModelProviders.of(activity!!, ViewModelFactory.getInstance(activity!!.application)).get(GameViewModel::class.java)
        // view is non-null here because onActivityCreated runs after onCreateView has returned the
        // inflated layout.
        mRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        mRecyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        mRecyclerView.layoutManager =
                LinearLayoutManager(context)
        mAuthViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!).create(
                    AuthViewModel::class.java)
        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and the retained fragment does not gather a second set on the next view.
        mAuthViewModel.um.logind.observe(viewLifecycleOwner, Observer {
            LogUtil.e(this, "change state $it")
            updateUser(it)
        })
        // A new adapter is made for each view, and the observers below fill it from the model's
        // current data.
        val adapter = BasicRecyclerViewAdapter(this)
        mRecyclerView.adapter = adapter
        ViewHelper.refreshSetupWithResponse(mRefreshLayout, this)
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, mRefreshLayout, viewLifecycleOwner)
        mViewModel.mItems.observe(viewLifecycleOwner, Observer { items ->
            adapter.submitList(items)
        })
        // The adapter's status row and its load-more on scroll follow the model's status.
        mViewModel.mStatus.observe(viewLifecycleOwner, Observer { adapter.setStatus(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; binding is left to onActivityCreated, once the view exists.
        return inflater.inflate(R.layout.activity_game_list, container, false)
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
        // Cleared so the retained fragment keeps no reference to a destroyed activity.
        mListener = null
    }

    companion object {

        /**
         * The arguments bundle is created empty.
         */
        fun newInstance(): GameLibFragment {
            val fragment = GameLibFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
