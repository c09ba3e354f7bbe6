/*
 * Holds the profile-edit form state and runs its two server calls: a nickname change and an avatar
 * upload. mStatus acts as a shared lock, so while either call is RUNNING the other is refused.
 * Each call maps the repository's ApiResponse into mStatus and publishes the server body through
 * mResponse, which the fragment shows. A successful upload then calls the uploadDone hook.
 */
package com.torveria.gameplatform.ui.ui.frag

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.repository.TorveriaRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfileEditViewModel(internal val mRepository: TorveriaRepository) : ViewModel() {
    val mUsername = MutableLiveData<String>()
    val mResponse = MutableLiveData<V2Response<Any?>>()
    /**
     * Starts as READY; RUNNING makes submit and uploadAvatar return without doing anything.
     */
    val mStatus = MutableLiveData<CommonPageStatus>()

    init {
        mStatus.value = CommonPageStatus.READY
    }

    fun submit() {
        if (mStatus.value == CommonPageStatus.RUNNING) return
        // A null, empty or whitespace-only nickname is never sent, and the status stays unchanged.
        if (mUsername.value.isNullOrBlank()) return
        mStatus.value = CommonPageStatus.RUNNING
        // The !! cannot fail because the blank check above passed. observeForever keeps the
        // observer active regardless of any lifecycle.
        mRepository.v2Service.modifyUserdata(mUsername.value!!).observeForever(object : Observer<ApiResponse<V2Response<Any?>>?> {
            override fun onChanged(response: ApiResponse<V2Response<Any?>>?) {
                when {
                    // An empty response ends as DONE without publishing anything; an error ends as
                    // ERROR; otherwise the body is published and the status returns to READY,
                    // allowing later submits.
                    response != null && response.isEmpty() -> mStatus.value = CommonPageStatus.DONE
                    response?.isError() != null -> mStatus.value = CommonPageStatus.ERROR
                    else -> {
                        mResponse.value = response?.get()
                        mStatus.value = CommonPageStatus.READY
                    }
                }
            }
        })
    }

    fun uploadAvatar(part: RequestBody) {
        if (mStatus.value == CommonPageStatus.RUNNING) return
        mStatus.value = CommonPageStatus.RUNNING
        // Sends the image as form field "avatar" with file name avatar.png; unlike submit, there
        // is no content check before sending.
        val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("avatar", "avatar.png", part)
        mRepository.v2Service.uploadAvatar(builder.build()).observeForever(object : Observer<ApiResponse<V2Response<Any?>>?> {
            override fun onChanged(response: ApiResponse<V2Response<Any?>>?) {
                when {
                    // Here an empty response counts as a failure. Only success publishes the body,
                    // sets DONE and then calls uploadDone, which is skipped while it is null.
                    response != null && response.isEmpty() -> mStatus.value = CommonPageStatus.ERROR
                    response?.isError() != null -> mStatus.value = CommonPageStatus.ERROR
                    else -> {
                        mResponse.value = response?.get()
                        mStatus.value = CommonPageStatus.DONE
                        uploadDone?.invoke()
                    }
                }
            }
        })
    }

    /**
     * Assigned by the fragment; it runs after mResponse and mStatus have been updated.
     */
    var uploadDone: (() -> Unit)? = null

}
