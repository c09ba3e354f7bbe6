/*
 * Holds the detail screen's state as LiveData. fetchContent loads the app detail through the
 * repository's v2 service, and toggleLikeIt sends like or dislike for the current bookmark. Both
 * set mStatus to RUNNING, then to DONE or ERROR from the response. A successful fetch fills
 * mBookmark and mDetail, and mVideo follows mDetail.
 */
package com.torveria.gameplatform.ui

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.AppDetail
import com.torveria.gameplatform.data.torveria.V2AppDetail
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.repository.TorveriaRepository

class DetailViewModel(val mRepository: TorveriaRepository): ViewModel() {
    /**
     * Once set, fetchContent skips later calls unless refresh is true.
     */
    var inited: Boolean = false
    var mProgressInited: Boolean = false

    var mStatus: MutableLiveData<CommonPageStatus> = MutableLiveData()
    var mDetail: MutableLiveData<V2AppDetail> = MutableLiveData()
    var mShowMore: MutableLiveData<Boolean> = MutableLiveData()

    var mShowVideo: MutableLiveData<Boolean> = MutableLiveData()
    var mVolume: MutableLiveData<Float> = MutableLiveData()

    /**
     * Flips the flag. It relies on init having given mShowVideo a value, because !! throws on
     * null.
     */
    var mToggleVideo: () -> Unit = {
        mShowVideo.value!!.let {
            mShowVideo.value = !it
        }
    }

    var mToggleMore: () -> Unit = {
        mShowMore.value!!.let {
            mShowMore.value = !it
        }
    }

    /**
     * Emits the video of each new detail, or null when the detail or its video is absent.
     */
    var mVideo: LiveData<AppDetail.Video> = Transformations.map(mDetail) { x -> x?.video }

    var mBookmark: MutableLiveData<V2AppDetail.Bookmark> = MutableLiveData()

    /**
     * Gives the toggled flags their starting values, so the first toggle turns false into true.
     */
    init {
        mShowMore.value = false
        mShowVideo.value = false
        mVolume.value = 0f
    }

    fun fetchContent (refresh: Boolean, id: Int) {
        if (inited && !refresh) {
            return
        }

        inited = true
        mStatus.value = CommonPageStatus.RUNNING

        // observeForever has no lifecycle owner, so the observer stays attached to the returned
        // LiveData. Each refresh attaches one more.
        mRepository.v2Service.detail(id).observeForever(object: Observer<ApiResponse<V2Response<V2AppDetail>>> {
            override fun onChanged(t: ApiResponse<V2Response<V2AppDetail>>?) {
                // Checks run in order. An empty response gives DONE and keeps the old detail. Any
                // non-null isError() gives ERROR. A missing response body, or an errcode other
                // than 0, also gives ERROR because null != 0. Only errcode 0 reaches the else
                // branch, which sets the bookmark before the detail.
                when {
                    t != null && t.isEmpty() -> mStatus.value = CommonPageStatus.DONE
                    t?.isError() != null -> mStatus.value = CommonPageStatus.ERROR
                    t?.get()?.errcode != 0 -> mStatus.value = CommonPageStatus.ERROR
                    else -> {
                        mStatus.value = CommonPageStatus.DONE
                        mBookmark.value = t!!.get()?.body?.bookmark
                        mDetail.value = t.get()!!.body
                    }
                }
            }
        })
    }

    fun toggleLikeIt (id: Int) {
        // Ignored while a load or an earlier toggle is still running.
        if (mStatus.value != CommonPageStatus.RUNNING) {
            mStatus.value = CommonPageStatus.RUNNING
            // A missing bookmark counts as not a favorite, so the request sends "like".
            val favorites = mBookmark.value?.is_favorites ?: false

            mRepository.v2Service.like(id, if (favorites) "dislike" else "like").observeForever(object: Observer<ApiResponse<V2Response<V2AppDetail.Bookmark>>> {
                override fun onChanged(t: ApiResponse<V2Response<V2AppDetail.Bookmark>>?) {
                    // This uses the same check order as fetchContent. On success, the returned
                    // bookmark replaces mBookmark, so the next toggle sends the opposite action.
                    when {
                        t != null && t.isEmpty() -> mStatus.value = CommonPageStatus.DONE
                        t?.isError() != null -> mStatus.value = CommonPageStatus.ERROR
                        t?.get()?.errcode != 0 -> mStatus.value = CommonPageStatus.ERROR
                        else -> {
                            mStatus.value = CommonPageStatus.DONE
                            mBookmark.value = t!!.get()!!.body
                        }
                    }
                }
            })
        }
    }
}
