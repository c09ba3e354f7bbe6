/*
 * Keeps a paged list of the user's games and its page status for a list screen to observe. Logging
 * in starts a load, and staying logged out empties the list. loadMore appends the next page,
 * fetched at an offset equal to the current item count, and reassigns the same list so that
 * observers fire.
 */
package com.torveria.gameplatform.fragment.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.IndexItem
import com.torveria.gameplatform.repository.TorveriaRepository

class GameViewModel(private val mRepository: TorveriaRepository) : ViewModel() {

    val mStatus: MutableLiveData<CommonPageStatus> = MutableLiveData()

    val mItems : MutableLiveData<MutableList<IndexItem>> = MutableLiveData()

    private var lastState = false

    init {
        mStatus.value = CommonPageStatus.READY
        mItems.value = emptyList<IndexItem>().toMutableList()
    }

    fun onUserStateChange(logind: Boolean, accessToken: String) {
        // The infix and binds tighter than !=, so this reads (lastState and logind) != logind. It
        // is true only for false to true: F,T gives F!=T. T,T gives T!=T, and F,F and T,F both
        // give F!=F, so all three are false. A logout therefore reaches the else branch.
        if (lastState and logind != logind) {
            loadMore(accessToken)
        } else if (!logind) {
            mStatus.value = CommonPageStatus.DONE
            mItems.value = mutableListOf()
        }
        lastState = logind;
    }

    fun loadMore(accessToken: String) {
        // There is no token check here; the caller's String goes straight to the repository.
        mStatus.value = CommonPageStatus.RUNNING
        mRepository.getMineGame(accessToken, "game", mItems.value!!.size)
                .observeForever { response ->
                    if (response?.isEmpty == true){
                        mStatus.value = CommonPageStatus.DONE
                    } else if (response?.isError != null) {
                        mStatus.value = CommonPageStatus.ERROR
                    } else {
                        val items = response?.body()?.infos?: emptyList<IndexItem>()
                        mItems.value?.addAll(items)
                        // Reassigning the same list makes setValue notify observers of the
                        // in-place append.
                        mItems.value = mItems.value
                        mStatus.value = CommonPageStatus.READY
                    }
                }
    }
}
