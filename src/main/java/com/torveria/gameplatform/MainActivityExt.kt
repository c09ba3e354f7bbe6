/*
 * Refreshes the saved session when MainActivity starts. If the user is marked logged in and a user
 * is stored, its refresh token goes to refreshToken. On success the new tokens replace the user
 * and the profile is reloaded; on an error the user is cleared. The observer is tied to the
 * activity's lifecycle.
 */
package com.torveria.gameplatform

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider

import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.application.TorveriaUser
import com.torveria.gameplatform.application.LogUtil

class MainActivityExt(val activity: MainActivity) {

    fun init() {

        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(AuthViewModel::class.java)
        // logind must already hold a value, because !! throws on null.
        if (vm.um.logind.value!!) {
            val user = vm.um.user.value
            if (null != user) {
                vm.um.service.refreshToken(user.rToken).observe(activity, Observer { response ->
                    response?.run {
                        if (response.isError() == null) {
                            val resp = response.body()
                            // Set at once (not posted), so updateProfile already sends the new token.
                            vm.um.user.value = TorveriaUser(resp!!.access_token, resp.refresh_token, resp.expires_in!!, System.currentTimeMillis())
                            vm.um.updateProfile()
                        } else {
                            // postValue clears the user asynchronously on the main thread, which
                            // marks the session as ended.
                            vm.um.user.postValue(null)
                            LogUtil.e(this@MainActivityExt, "当前会话已过期")
                        }
                    }
                })
            }

        }
    }

    fun clear() {

    }

}
