/*
 * Holds a paged list of the user's favourited games and a page status that a list screen observes.
 * onUserStateChange reacts to login changes by starting a load, or by emptying the list when the
 * user is still logged out. loadMore fetches from the repository, starting at the current list
 * size, or at zero when refreshing. Each result edits the same list in place and then reassigns it
 * so that observers fire.
 */
package com.torveria.gameplatform.fragment.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.IndexItem
import com.torveria.gameplatform.repository.TorveriaRepository

class FaviGameViewModel(private val mRepository: TorveriaRepository) : ViewModel() {

    val mStatus: MutableLiveData<CommonPageStatus> = MutableLiveData()

    val mItems : MutableLiveData<MutableList<IndexItem>> = MutableLiveData()

    var lastState = false

    init {
        mStatus.value = CommonPageStatus.READY
        mItems.value = emptyList<IndexItem>().toMutableList()
    }

    /**
     * Any change from lastState, in either direction, calls loadMore without refresh; on logout
     * this returns early only if the token is null or empty. Repeated false calls clear the list
     * and set DONE; repeated true calls do nothing.
     */
    fun onUserStateChange(logind: Boolean, accessToken : String? ) {
        if (logind != lastState) {
            loadMore(accessToken, false)
        } else if (!logind) {
            mItems.value = mutableListOf()
            mStatus.value = CommonPageStatus.DONE
        }
        lastState = logind
    }

    fun loadMore(accessToken: String?, refresh:Boolean) {
        // A missing token leaves both the status and the items untouched.
        if (accessToken.isNullOrEmpty()){
            return
        }
        mStatus.value = CommonPageStatus.RUNNING
        // With 20 items, an append asks for offset 20 and a refresh asks for 0.
        val start = if (refresh) 0 else mItems.value!!.size
        mRepository.getMineFavi(accessToken, "game", start)
                .observeForever { response ->
                    if (response != null && response.isEmpty){
                        mStatus.value = CommonPageStatus.DONE
                    } else if (response?.isError != null) {
                        mStatus.value = CommonPageStatus.ERROR
                    } else {
                        if (refresh){
                            mItems.value?.clear()
                        }
                        mItems.value?.addAll(response?.get()?.infos?: emptyList())
                        // Reassigning the same instance still notifies observers, so they must
                        // copy it to see any difference.
                        mItems.value = mItems.value
                        mStatus.value = CommonPageStatus.READY
                    }
                }
    }
}
