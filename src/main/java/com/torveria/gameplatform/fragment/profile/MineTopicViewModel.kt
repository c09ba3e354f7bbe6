/*
 * Keeps the loaded topic list and its paging status as LiveData and fills them page by page from
 * TorveriaRepository. Each answer is appended to the same list in place, or replaces its contents
 * on a refresh, and the list is then reassigned so observers fire. A short page marks loading
 * DONE. Login changes either reload the list or reset it to empty.
 */
package com.torveria.gameplatform.fragment.profile

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.api.ApiSuccessResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.CommonResponse
import com.torveria.gameplatform.data.torveria.MineTopicBean
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.Constant

import java.util.ArrayList

class MineTopicViewModel(private val repository: TorveriaRepository) : ViewModel() {


    /**
     * Starts as an empty list. It is mutated in place, so observers only see a change when the
     * value is reassigned.
     */
    val data: MutableLiveData<MutableList<MineTopicBean>> = MutableLiveData()
    val status: MutableLiveData<CommonPageStatus> = MutableLiveData()

    init {
        data.value = ArrayList<MineTopicBean>()
        status.value = CommonPageStatus.READY
    }

    var lastState:Boolean = false
    fun onUserStateChange(logind:Boolean){
        // Infix and binds tighter than !=, so this reads (lastState and logind) != logind. It
        // holds only when logind is true and lastState is false; for example, false and true gives
        // false, which differs from true, so the list reloads.
        if(lastState and logind != logind){
            loadMore(true)
        }
        else if(!logind){
            status.value = CommonPageStatus.DONE
            data.value = ArrayList()
        }
    }

    fun loadMore(refresh: Boolean){
        status.value = CommonPageStatus.RUNNING
        // A refresh starts at offset 0; otherwise the offset is the current size, which is why the
        // list must never be null here.
        repository.getMineTopic(if (refresh) 0 else data.value!!.size)
            .observeForever(object : Observer<ApiResponse<CommonResponse<MineTopicBean>>> {
                override fun onChanged(it: ApiResponse<CommonResponse<MineTopicBean>>?) {
                    // Only a successful answer carries items.
                    val result = (it as? ApiSuccessResponse<CommonResponse<MineTopicBean>>)?.body?.infos
                    if (refresh) {
                        // The list is cleared before adding, so a refresh that fails leaves it
                        // empty.
                        data.value?.clear()
                    }
                    data.value?.addAll(result ?: ArrayList<MineTopicBean>())
                    // A page shorter than Constant.PAGE_SIZE ends paging. A failed answer counts
                    // as zero items, which gives DONE whenever PAGE_SIZE is above zero.
                    if ((result?.size ?: 0) < Constant.PAGE_SIZE) {
                        status.value = CommonPageStatus.DONE
                    } else {
                        status.value = CommonPageStatus.READY
                    }
                    // Reassigning the same list notifies observers of the in-place changes above.
                    data.value = data.value
                }
            })
    }
}
