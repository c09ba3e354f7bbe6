/*
 * Holds the paged ranking list for one slug, together with the status and running type that the
 * fragment observes. loadContent is the only path that fetches: it marks the status RUNNING, asks
 * the repository's v2Service.rank for page 0 on refresh or for a page derived from the current
 * item count otherwise, then replaces or appends the cards and sets READY, DONE or ERROR. The
 * RUNNING check turns overlapping calls into no-ops.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.KtHelper
import com.torveria.gameplatform.utils.PageRunningType

class RankContentViewModel(
        private val mRepository: TorveriaRepository
) : ViewModel() {

    var mStatus: MutableLiveData<CommonPageStatus> = MutableLiveData()
    var items: MutableLiveData<MutableList<V2NiceCard>> = MutableLiveData()
    var mRunningType: MutableLiveData<PageRunningType> = MutableLiveData()
    /**
     * Set after the first setInit so later view recreations reuse the loaded data.
     */
    private var init: Boolean = false

    /**
     * An empty list and READY let the first loadContent pass its RUNNING guard and compute its
     * page from a size of 0.
     */
    init {
        items.value = mutableListOf()
        mStatus.value = CommonPageStatus.READY
        mRunningType.value = PageRunningType.FETCH_MORE
    }

    fun setInit(slug: String) {
        if (!init) {
            loadContent(slug, false)
            init = true
        }
    }

    fun loadContent(slug: String, refresh: Boolean) {
        // Drops a request made while another is in flight, such as a swipe during load-more.
        if (mStatus.value == CommonPageStatus.RUNNING) {
            return
        }
        mStatus.value = CommonPageStatus.RUNNING
        mRunningType.value = if (refresh) {
            PageRunningType.REFRESHING
        } else {
            PageRunningType.FETCH_MORE
        }
        mRepository.v2Service.rank(slug, if (refresh) {
            0
        } else {
            KtHelper.getPage(items.value!!.size)
        }).observeForever {
            // An empty reply marks the end of the list: the status becomes DONE and the held cards
            // stay as they are.
            if (it != null && it.isEmpty()) {
                mStatus.value = CommonPageStatus.DONE
            } else if (it?.isError() != null) {
                mStatus.value = CommonPageStatus.ERROR
            } else {
                when {
                    it == null || it.get() == null -> {
                        mStatus.value = CommonPageStatus.ERROR
                    }
                    // A reply whose errcode is not 0 counts as a failure and leaves the list
                    // untouched.
                    it.get()!!.errcode != 0 -> {
                        mStatus.value = CommonPageStatus.ERROR
                    }
                    else -> {
                        // Refresh clears the list and refills it in place; fetch-more appends, so
                        // 20 held cards plus a 20-card page give 40.
                        if (refresh) {
                            items.value?.clear()
                            items.value?.addAll(it.get()?.body ?: emptyList())
                        } else {
                            items.value?.addAll(it.get()?.body ?: emptyList())
                        }
                        mStatus.value = CommonPageStatus.READY
                    }
                }
            }
        }
    }
}
