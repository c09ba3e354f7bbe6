/*
 * Keeps the discover card list and a paging status as LiveData and fills the list from the
 * repository's v2Service. Construction starts the first load. Each later call either appends the
 * page after the last card's term_id or reloads from the start. RUNNING blocks overlapping
 * requests, and each request then settles the status at READY, DONE or ERROR.
 */
package com.torveria.gameplatform.fragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.TypedCard
import com.torveria.gameplatform.repository.TorveriaRepository

class DiscoverViewModel
internal constructor(
        internal val mRepository: TorveriaRepository
) : ViewModel() {

    val mStatus = MutableLiveData<CommonPageStatus>()
    val cards = MutableLiveData<List<TypedCard>>()
    init {
        cards.value = mutableListOf<TypedCard>()
        mStatus.value = CommonPageStatus.READY
        loadMore(false)
    }

    /**
     * 加载下一页
     * @param refresh 为 true 时从头重新加载
     */
    fun loadMore(refresh: Boolean){
        if(mStatus.value == CommonPageStatus.RUNNING)
            return
        mStatus.value = CommonPageStatus.RUNNING
        // The fixed id -1000 requests the first page, both on refresh and while the list is empty.
        val id: Int = if(refresh || (cards.value!!.size == 0))
            -1000
        else{
            cards.value!!.last().term_id
        }
        mRepository.v2Service
                .discover(id)
                .observeForever {
                    if(it != null && it.isEmpty()){
                        mStatus.value = CommonPageStatus.DONE
                        return@observeForever
                    }
                    if(it?.isError() != null){ //网络连接错误
                        mStatus.value = CommonPageStatus.ERROR
                        return@observeForever
                    }
                    val holder = cards.value!!.toMutableList()
                    // A missing response body also counts here, since null != 0, so it sets ERROR
                    // too.
                    if(it?.get()?.errcode != 0){ //业务错误
                        mStatus.value = CommonPageStatus.ERROR
                        return@observeForever
                    }
                    // Clearing only after a successful response keeps the old cards on screen when
                    // a refresh fails or comes back empty.
                    if(refresh) {
                        holder.clear()
                    }
                    holder.addAll(it?.get()?.body?: emptyList())
                    mStatus.value = CommonPageStatus.READY
                    cards.value = holder

                }

    }



}
