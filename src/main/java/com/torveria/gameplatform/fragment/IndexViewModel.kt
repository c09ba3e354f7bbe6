/*
 * Holds a list of cards fetched page by page from the repository's v2 service and exposes it, with
 * a page status and a running type, as LiveData for a view to observe. Construction starts the
 * first fetch. fetchContent then either replaces the list (refresh) or appends the next page.
 * onClick opens a detail screen for the card at a list position.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.view.View

import com.torveria.gameplatform.adapter.OnItemClick
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.KtHelper
import com.torveria.gameplatform.utils.Launcher
import com.torveria.gameplatform.utils.PageRunningType

class IndexViewModel internal constructor(private val mRepository: TorveriaRepository) : ViewModel(),
    OnItemClick {
    val cards = MutableLiveData<MutableList<V2NiceCard>>()
    var status: MutableLiveData<CommonPageStatus> = MutableLiveData()
    var mRunningType: MutableLiveData<PageRunningType> = MutableLiveData()

    init {
        status.value = CommonPageStatus.READY
        cards.value = ArrayList()
        // status is set to READY first, because fetchContent returns at once while it is RUNNING.
        fetchContent(false)
    }

    override fun onClick(view: View, position: Int) {
        // position must be a valid index into the current list; an out-of-range value throws.
        val d = cards.value!![position]
        Launcher(view.context).viewDetail(d)
    }

    fun fetchContent(refresh: Boolean) {
        // Only one request runs at a time: a call made while one is pending is dropped, whether it
        // asks for a refresh or the next page.
        if (status.value === CommonPageStatus.RUNNING) {
            return
        }
        status.value = CommonPageStatus.RUNNING
        if (refresh) {
            mRunningType.value = PageRunningType.REFRESHING
        } else {
            mRunningType.value = PageRunningType.FETCH_MORE
        }
        // A refresh always asks for page 0; otherwise the page number is derived from how many
        // cards are already loaded.
        val call = mRepository.v2Service.list(if (refresh) 0 else KtHelper.getPage(cards.value!!.size))
        call.observeForever(object :
            Observer<ApiResponse<V2Response<MutableList<V2NiceCard>?>?>?> {
            override fun onChanged(response: ApiResponse<V2Response<MutableList<V2NiceCard>?>?>?) {
                if (response != null&&response.isEmpty()) {
                    status.value = CommonPageStatus.DONE
                } else if (response?.isError() == null) {
                    if (response == null || response.get() == null || response.get()!!.errcode != 0) {
                        status.value = CommonPageStatus.ERROR
                    } else {
                        // The list is changed in place, so cards itself emits nothing here;
                        // setting READY afterwards is what observers receive.
                        if (refresh) {
                            cards.value?.clear()
                            cards.value?.addAll(response.get()?.body ?: emptyList())
                        } else {
                            cards.value?.addAll(response.get()?.body ?: emptyList())
                        }
                        status.value = CommonPageStatus.READY
                    }
                } else {
                    status.value = CommonPageStatus.ERROR
                }
            }
        })
    }
}
