/*
 * Finishes a WeChat login in the app. onCreate passes the launching intent to api, and the SDK
 * then calls back onResp or onReq on this activity. A successful SendAuth response with state
 * "userlogin" has its code sent to weixinLogin. The returned tokens become the current user, and
 * the profile is then fetched and stored before the activity finishes. Both api and vm are created
 * lazily on first use.
 */
package com.torveria.client.wxapi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.application.TorveriaUser
import com.torveria.gameplatform.application.LogUtil
import com.torveria.gameplatform.config.Constants
import com.torveria.gameplatform.data.torveria.AuthResponse
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.data.torveria.V2Response
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(applicationContext, Constants.WEIXIN_APPID, false)
    }

    /**
     * create() on the factory builds a new AuthViewModel on each call rather than taking one kept
     * for this activity, so any state shared with other screens is reached through vm.um.
     */
    val vm: AuthViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuthViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The SDK parses the intent and calls onReq or onResp on this handler.
        api.handleIntent(this.intent, this)
    }



    override fun onResp(baseResp: BaseResp) {
        // Zero is the SDK's success code, so a cancelled or denied auth closes the screen at once.
        if (baseResp.errCode != 0) {
            finish()
            return
        }
        when(baseResp) {
            is SendAuth.Resp -> {
                // The state echoes the value sent with the SendAuth request, and only "userlogin"
                // is acted on.
                if ("userlogin" == baseResp.state) {
                    vm.um.service.weixinLogin(baseResp.code!!).observe(this, Observer<ApiResponse<AuthResponse>> {
                        // A non-null isError() or an empty answer means the call failed. A null
                        // response skips this and closes in the else branch below.
                        if (it?.isError() != null || it?.isEmpty() == true) {
                            finish()
                            return@Observer
                        }

                        val resp: AuthResponse? = it?.body()

                        if (null != resp) {
                            LogUtil.e(this, Thread.currentThread().name)
                            // The current time is stored with expires_in so the token's age can be
                            // measured later.
                            vm.um.user.value = TorveriaUser(resp.access_token, resp.refresh_token, resp.expires_in!!, System.currentTimeMillis())
                            vm.um.updateProfile(Observer {
                                if (it?.isError() == null && it?.isEmpty() != true) {
                                    val profile: V2Response<UserData>? = it?.get()

                                    if (null != profile) {
                                        vm.um.user_info.value = profile.body
                                    }
                                }
                                // finish runs whatever the profile call returns, so the screen
                                // stays open until that second request completes.
                                finish()
                            }, this)

                        } else{
                            finish()
                        }
                    })
                }
            }
        }
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    override fun onReq(baseReq: BaseReq) {

    }

}
