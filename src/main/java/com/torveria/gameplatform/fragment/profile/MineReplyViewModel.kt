/*
 * Holds the paged list of the current user's replies and a status value for the list. Both are
 * exposed as LiveData. loadMore fetches a page from the repository at an offset. A refresh
 * replaces the list and a plain load appends to it. Login changes either start a fresh load or
 * empty the list.
 */
package com.torveria.gameplatform.fragment.profile

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.Constant

class MineReplyViewModel(private val repository: TorveriaRepository): ViewModel() {

    val status = MutableLiveData<CommonPageStatus>()
    val data = MutableLiveData<MutableList<in Any>>()
    /**
     * Only a change from logged out to logged in reloads, so true followed by true loads once.
     */
    var lastState = false /* first state is false */
    init {
        data.value = mutableListOf()
        status.value = CommonPageStatus.READY
    }

    fun onUserStateChange( logind: Boolean ) {
        if (logind and logind != lastState) {
            loadMore(true)
        } else if (! logind ) {
            data.value = mutableListOf()
            status.value = CommonPageStatus.DONE
        }
        lastState = logind
    }

    fun loadMore(refresh: Boolean) {
        status.value = CommonPageStatus.RUNNING
        // Example: with 20 replies held, loadMore(false) requests offset 20.
        val offset = if (refresh) { 0 } else { data.value!!.size }
        repository.getMineReply(offset).observeForever {
            // An empty response ends paging and leaves the current list unchanged, even on a
            // refresh.
            if ( it != null && it.isEmpty() ) {
                status.value = CommonPageStatus.DONE
            } else if ( it?.isError() != null ) {
                status.value = CommonPageStatus.ERROR
            } else {
                // A null response also reaches this branch and yields an empty page.
                val replies = it?.get()?.info?.replies ?: emptyList()
                if (refresh) {
                    data.value?.clear()
                }
                data.value?.addAll(replies)
                // The list is changed in place, so setting the same value again is what notifies
                // observers.
                data.value = data.value
                // A page with fewer than 10 replies is the last one
                if ( replies.size < Constant.PAGE_SIZE ) {
                    status.value = CommonPageStatus.DONE
                } else {
                    status.value = CommonPageStatus.READY
                }
            }
        }

    }
}
