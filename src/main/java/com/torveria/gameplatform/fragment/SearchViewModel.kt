/*
 * Backs a search screen with two LiveData values: a page status and the accumulated list of result
 * cards. Each search call sets RUNNING, asks the repository for a page chosen by how many cards
 * are already held, and on a successful reply appends the cards and returns to READY. An empty
 * reply gives DONE, and a failed reply gives ERROR.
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

class SearchViewModel(private val mRepository: TorveriaRepository) : ViewModel(), OnItemClick {

    val mStatus = MutableLiveData<CommonPageStatus>()

    val mResults = MutableLiveData<MutableList<V2NiceCard>>()

    init {
        mStatus.value = CommonPageStatus.READY
        // Starts empty, so the first search computes its page from a size of 0.
        mResults.value = mutableListOf()
    }

    override fun onClick(view: View, position: Int) {
    }

    fun search(keywords: String) {
        mStatus.value = CommonPageStatus.RUNNING
        // The page passed depends on how many cards are already loaded. The list is never cleared
        // here, so a search with new keywords appends to earlier results.
        mRepository.v2Service.search(keywords, KtHelper.getPage(mResults.value?.size ?: 0))
            .observeForever(object : Observer<ApiResponse<V2Response<List<V2NiceCard>>>> {
                override fun onChanged(response: ApiResponse<V2Response<List<V2NiceCard>>>?) {
                    if (response != null && response.isEmpty) {
                        mStatus.value = CommonPageStatus.DONE
                    } else if (response?.isError() != null) {
                        mStatus.value = CommonPageStatus.ERROR
                    } else if (response == null || response.get() == null || response.get().errcode != 0) {
                        mStatus.value = CommonPageStatus.ERROR
                    } else {
                        // addAll changes the list in place without reassigning mResults.value, so
                        // observers of mResults are not notified; the READY status set next is the
                        // change they see.
                        mResults.value?.addAll(response.get()?.body ?: listOf())
                        mStatus.value = CommonPageStatus.READY
                    }
                }
            })
    }
}
