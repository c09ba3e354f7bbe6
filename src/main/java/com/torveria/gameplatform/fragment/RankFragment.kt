/*
 * Hosts the ranking screen: a TabLayout bound to a ViewPager whose pages are RankContentFragment
 * instances, one per slug in slugList, paired by index with the tab titles. The pager adapter
 * records the page currently in front in mCurrentFragment, so a refresh on this fragment can be
 * forwarded to that page. A RankViewModel from the activity scope supplies the status that gates
 * this forwarding. Its own SwipeRefreshLayout is disabled, which leaves swipe handling to the
 * child pages.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torveria.client.R
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.viewmodel.ViewModelFactory

import java.util.ArrayList

class RankFragment : Fragment(), OnCommonPageResponse {
    override fun onLoadMore() {
    }

    private var mListener: OnFragmentInteractionListener? = null
    private var mCurrentFragment: Fragment? = null

    /**
     * Forwards only when the shared RankViewModel reports DONE, and only to the page set in
     * setPrimaryItem; before any page is primary, mCurrentFragment is null and nothing happens.
     */
    override fun onRefresh() {
        if (mViewModel!!.status.value != CommonPageStatus.DONE) {
            return
        }
        if (mCurrentFragment is OnCommonPageResponse) {
            (mCurrentFragment as OnCommonPageResponse).onRefresh()
        }
    }

    private var mViewModel: RankViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is taken from the activity's store, so any fragment of the same activity
        // that asks for RankViewModel gets this instance.
        mViewModel = ViewModelProviders.of(
            activity!!,
            ViewModelFactory.getInstance(activity!!.application)
        ).get(RankViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_rank, container, false)
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        // Disabled so this outer layout does not answer swipes itself; the child pages own their
        // refresh layouts.
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).apply {
            isEnabled = false
        }

        tabLayout.setupWithViewPager(viewPager)

        val tabList: ArrayList<String> = arrayListOf("热门榜", "下载榜")
        // The order must match tabList: position 0 loads score and position 1 loads download,
        // while getCount takes its size from tabList.
        val slugList = arrayListOf("score", "download")
        tabList.forEachIndexed { _, _ ->
            tabLayout.addTab(tabLayout.newTab())
        }
        // Using childFragmentManager nests the pages inside this fragment; the state adapter may
        // destroy off-screen pages and rebuild them through getItem, so each page re-reads its
        // slug from arguments and its data lives in the slug-keyed view model.
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return super.instantiateItem(container, position)
            }

            override fun getItem(position: Int): Fragment =
                RankContentFragment.newInstance(slugList[position])

            // The pager calls this with the page now in front, so mCurrentFragment follows the
            // visible tab for onRefresh.
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                super.setPrimaryItem(container, position, `object`)
                if (`object` is Fragment) {
                    mCurrentFragment = `object`
                }
            }

            override fun getPageTitle(position: Int): CharSequence? = tabList[position]

            override fun getCount(): Int = tabList.size

        }
        return view
    }

    fun onButtonPressed(uri: Uri) {
        mListener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // As in RankContentFragment, attaching throws unless the host context implements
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
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment RankFragment.
         */
        fun newInstance() = RankFragment().apply {
            // An empty arguments bundle; this fragment reads nothing from it.
            arguments = Bundle().apply {
            }
        }
    }

}
