/*
 * Backs a paged game list: fetchContent asks the repository for a provider, category or tag page
 * and merges the cards into mCard, while mStatus and mRunningType tell the screen how the load
 * went and whether it replaces or appends. Each call registers a fresh observer on the returned
 * LiveData, and its callback checks the response for emptiness, error or a non-zero errcode before
 * touching the cards. Cards are cleared only after a successful refresh, so a failed load keeps
 * what was already shown. setFilterType stores a sort value in mFilter and starts a refresh that
 * the category and tag requests read.
 */
package com.torveria.gameplatform.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel

import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.utils.KtHelper
import com.torveria.gameplatform.utils.PageRunningType

class GameListViewModel(private val mRepository: TorveriaRepository) : ViewModel() {
    /**
     * The list is mutated in place by the callbacks, and observers are told by re-setting the same
     * instance.
     */
    var mCard:MutableLiveData<MutableList<Any>> = MutableLiveData()
    var mStatus= MutableLiveData<CommonPageStatus>()
    /**
     * An empty string means no filter, and it is sent to the service as null.
     */
    var mFilter= MutableLiveData<String>()
    /**
     * Tells observers whether the running fetch will replace the cards (REFRESHING) or append to
     * them (FETCH_MORE).
     */
    var mRunningType=MutableLiveData<PageRunningType>()
    init {
        // mCard must start non-null: the size-based page lookup reads it and every addAll goes
        // through value?, which would silently do nothing on null.
        mStatus.value = CommonPageStatus.READY
        mCard.value= mutableListOf()
        mFilter.value=""
    }
    /**
     * Gives Java callers an overload without refresh, which then defaults to false and appends.
     */
    @JvmOverloads
    fun fetchContent(type:GameListType, id:Int, refresh:Boolean=false) {
        // Set before mStatus becomes RUNNING, so an observer reacting to RUNNING already sees
        // which kind of load started.
        if(refresh){mRunningType.value=PageRunningType.REFRESHING}else{mRunningType.value=PageRunningType.FETCH_MORE}
        mStatus.value=CommonPageStatus.RUNNING
        when(type){
            GameListType.PROVIDER_GAME->{
                // The page index comes from how many cards are already loaded, and is 0 when the
                // list is null. A refresh asks for the first page; the list is cleared only in the
                // callback.
                mRepository.v2Service.provider(id, KtHelper.getPage(if (refresh) 0 else mCard.value?.size?:0))
                    .observeForever(object :Observer<ApiResponse<V2Response<List<V2NiceCard>>>>{
                        override fun onChanged(response: ApiResponse<V2Response<List<V2NiceCard>>>?) {
                            // Checks run in order: an empty response means there is nothing more,
                            // so status becomes DONE and the cards stay unchanged.
                            if ((response != null && response.isEmpty())) {
                                mStatus.value= CommonPageStatus.DONE
                            } else {
                                // Any non-null result from isError() is treated as a failure, and
                                // the cards are left as they were.
                                if ((response?.isError() != null)) {
                                    mStatus.value= CommonPageStatus.ERROR
                                } else {
                                    // A missing body wrapper or a non-zero errcode also counts as
                                    // an error, for example errcode 0 passes and errcode 1 yields
                                    // ERROR.
                                    if ((response?.get()== null || (response.get() ?.errcode != 0))) {
                                        mStatus.value= CommonPageStatus.ERROR
                                    } else {
                                        // The refresh path replaces the list only now, so while
                                        // the request runs the old cards stay visible.
                                        if(refresh) {
                                            mCard.value?.clear()
                                            mCard.value?.addAll(response.get()?.body ?: emptyList())
                                        }else{
                                            // The list is changed in place; setting mCard
                                            // again below tells its observers.
                                            mCard.value?.addAll(response.get()?.body ?: emptyList())
                                        }
                                        mCard.value = mCard.value
                                        // Set after mCard is re-set: LiveData dispatches each
                                        // setValue at once, so card observers see the new list
                                        // before READY arrives.
                                        mStatus.value = CommonPageStatus.READY
                                    }
                                }
                            }
                        }
                    } )
            }
            GameListType.CATEGORY_GAME->{
                // The filter is passed as null when empty, for example "" becomes null and "hot"
                // is sent as "hot".
                mRepository.v2Service.cat(id, KtHelper.getPage(if (refresh) 0 else mCard.value?.size?:0), mFilter.value?.ifEmpty { null })
                    .observeForever(object :Observer<ApiResponse<V2Response<List<V2NiceCard>>>>{
                        override fun onChanged(response: ApiResponse<V2Response<List<V2NiceCard>>>?) {
                            if ((response != null && response.isEmpty())) {
                                mStatus.value= CommonPageStatus.DONE
                            } else {
                                if ((response?.isError() != null)) {
                                    mStatus.value= CommonPageStatus.ERROR
                                } else {
                                    if ((response?.get()== null || (response.get() ?.errcode != 0))) {
                                        mStatus.value= CommonPageStatus.ERROR
                                    } else {
                                        if(refresh) {
                                            mCard.value?.clear()
                                            mCard.value?.addAll(response.get()?.body ?: emptyList())
                                        }else{
                                            mCard.value?.addAll(response.get()?.body ?: emptyList())
                                        }
                                        mCard.value = mCard.value
                                        mStatus.value = CommonPageStatus.READY
                                    }
                                }
                            }
                        }
                    } )
            }
            GameListType.TAG_GAME->{
                mRepository.v2Service.cat(id, KtHelper.getPage(if (refresh) 0 else mCard.value?.size?:0), mFilter.value?.ifEmpty { null })
                    .observeForever(object :Observer<ApiResponse<V2Response<List<V2NiceCard>>>>{
                        override fun onChanged(response: ApiResponse<V2Response<List<V2NiceCard>>>?) {
                            if ((response != null && response.isEmpty())) {
                                mStatus.value= CommonPageStatus.DONE
                            } else {
                                if ((response?.isError() != null)) {
                                    mStatus.value= CommonPageStatus.ERROR
                                } else {
                                    if ((response ?.get()== null || (response ?.get() ?.errcode != 0))) {
                                        mStatus.value= CommonPageStatus.ERROR
                                    } else {
                                        if(refresh) {
                                            mCard.value?.clear()
                                            mCard.value?.addAll(response.get() ?.body ?: emptyList())
                                        }else{
                                            mCard.value?.addAll(response.get()?.body ?: emptyList())
                                        }
                                        mCard.value = mCard.value
                                        mStatus.value = CommonPageStatus.READY
                                    }
                                }
                            }
                        }
                    } )
            }
            else -> {
                mStatus.value= CommonPageStatus.DONE
            }
        }

    }
    /**
     * Selects which repository request fetchContent builds.
     */
    enum class GameListType {
        PROVIDER_GAME,TAG_GAME,CATEGORY_GAME
    }
    /**
     * Sort values accepted by setFilterType.
     */
    object GameListFilterImpl{
        const val SORT_BY_TIME="time"
        const val SORT_BY_HOT="hot"
    }
    /**
     * Kept only in source, so it documents the expected filter values but has no effect at run
     * time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class GameListFilter
    /**
     * Stores the filter, then reloads as a refresh; term lists send it as their sort. The current
     * cards are replaced only once the response succeeds.
     */
    fun setFilterType(type:GameListType, id:Int, @GameListFilter filter: String){
        // The filter is stored first because the refresh reads mFilter when it builds the request.
        mFilter.value=filter
        fetchContent(type, id, true)
    }
}
