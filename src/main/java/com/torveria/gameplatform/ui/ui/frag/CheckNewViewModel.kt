/*
 * Fetches version records through the repository's checkNew call and exposes them as mItems, with
 * the load state in mStatus. Construction sets READY and an empty list before starting the first
 * check.
 */
package com.torveria.gameplatform.ui.ui.frag

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.data.torveria.VersionData
import com.torveria.gameplatform.repository.TorveriaRepository
import java.util.ArrayList

class CheckNewViewModel(internal val mRepository: TorveriaRepository): ViewModel() {

    val mItems = MutableLiveData<List<VersionData>>()
    val mStatus = MutableLiveData<CommonPageStatus>()

    init {
        mStatus.value = CommonPageStatus.READY
        mItems.value = ArrayList()
        checkNew()
    }

    fun checkNew() {
        mStatus.value = CommonPageStatus.RUNNING
        mRepository.v2Service.checkNew().apply {
            observeForever(object: Observer<ApiResponse<V2Response<List<VersionData>>>> {
                override fun onChanged(response: ApiResponse<V2Response<List<VersionData>>>?) {
                    // An empty response ends as DONE with the old list kept, and an error ends as
                    // ERROR. A body with errcode 0 replaces mItems and returns to READY, while a
                    // null response, missing body or nonzero errcode falls through to ERROR.
                    if (response != null && response.isEmpty()) {
                        mStatus.value = CommonPageStatus.DONE
                        return
                    }
                    if (response?.isError() != null) {
                        mStatus.value = CommonPageStatus.ERROR
                        return
                    }

                    response?.get()?.apply {
                        // Only errcode 0 is accepted; the list replaces mItems whole, and the
                        // fragment diffs it against the previous one.
                        if (this.errcode == 0) {
                            mItems.value = body
                            mStatus.value = CommonPageStatus.READY
                            return
                        }
                    }

                    mStatus.value = CommonPageStatus.ERROR
                }
            })
        }
    }
}
