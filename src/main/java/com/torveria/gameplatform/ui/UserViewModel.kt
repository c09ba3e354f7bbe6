/*
 * Loads the current user through the repository's v2Service.visit("me") call and exposes the
 * result as LiveData, with status tracking the request; construction starts the first load, and
 * later calls to update() start a new request.
 */
package com.torveria.gameplatform.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.repository.TorveriaRepository

class UserViewModel(internal val mRepository: TorveriaRepository): ViewModel() {

    val user = MutableLiveData<UserData>()

    val mResult = MutableLiveData<V2Response<Any>>()

    val status = MutableLiveData<CommonPageStatus>()

    init {
        update()
    }

    fun update() {
        // Status goes to RUNNING before the request and to DONE on every response, whether or not
        // a user was found.
        status.value = CommonPageStatus.RUNNING;

        val u = mRepository.v2Service.visit("me")
        u.observeForever(object : Observer<ApiResponse<V2Response<UserData>>> {
            override fun onChanged(response: ApiResponse<V2Response<UserData>>?) {
                // user becomes null when the response is empty, carries an error or has no body;
                // otherwise it holds the body of the V2Response.
                user.value = if (response?.isEmpty() == false && response.isError() == null) response.get()?.body else null
                status.value = CommonPageStatus.DONE;
            }
        })
    }
}
