/*
 * Keeps the signed-in user's reviews as a paged list, plus a page status, for ReviewListFragment
 * to observe. A false-to-true login change triggers a load, and a logged-out state replaces the
 * list with an empty one and sets DONE. loadMore appends each page fetched at the current item
 * count, then reassigns the same list so that observers are notified.
 */
package com.torveria.gameplatform.fragment.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.ReviewResponse
import com.torveria.gameplatform.repository.TorveriaRepository

class ReviewListModel(private val mRepository: TorveriaRepository) : ViewModel() {

    val mStatus: MutableLiveData<CommonPageStatus> = MutableLiveData()

    val mItems : MutableLiveData<MutableList<ReviewResponse.ReviewsBean>> = MutableLiveData()

    private var lastState = false

    init {
        mStatus.value = CommonPageStatus.READY
        mItems.value = emptyList<ReviewResponse.ReviewsBean>().toMutableList()
    }

    fun onUserStateChange(logind: Boolean, accessToken: String?) {
        // Parsed as (lastState and logind) != logind, which is true only when lastState is false
        // and logind is true; any false logind goes to the else branch.
        if (lastState and logind != logind) {
            loadMore(accessToken)
        } else if (!logind) {
            mStatus.value = CommonPageStatus.DONE
            mItems.value = mutableListOf()
        }
        lastState = logind;
    }

    fun loadMore(accessToken: String?) {
        // A null or empty token returns before RUNNING is set, so the status keeps its previous
        // value.
        if (accessToken.isNullOrEmpty()){
            return
        }
        mStatus.value = CommonPageStatus.RUNNING
        // After 10 reviews the next request starts at 10; only the list replacement in
        // onUserStateChange brings the offset back to 0.
        mRepository.getMineReview(accessToken, "reviews", mItems.value!!.size)
                .observeForever { response ->
                    if (response?.isEmpty == true){
                        mStatus.value = CommonPageStatus.DONE
                    } else if (response?.isError != null) {
                        mStatus.value = CommonPageStatus.ERROR
                    } else {
                        mItems.value?.addAll(response?.get()?.reviews ?: emptyList())
                        mItems.value = mItems.value
                        mStatus.value = CommonPageStatus.READY
                    }
                }
    }
}
