/*
 * Runs a login screen where a phone number leads to an SMS code request and then a code-based
 * login, next to QQ, WeChat and Weibo sign-in buttons. A device id read through TelephonyManager
 * after a READ_PHONE_STATE check is kept in a LiveData. Its observer enables or disables the phone
 * sign-in button, and both code requests send it along. Phone-code and QQ logins both report to
 * the shared okResp observer, which stores the returned tokens as a TorveriaUser and refreshes the
 * profile. The activity finishes once the view model's logind LiveData turns true, while the code
 * dialog and its countdown timer are fields shared by the resend, cancel and destroy paths.
 */
package com.torveria.gameplatform.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.torveria.client.R
import com.torveria.gameplatform.BaseActivity
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.config.Constants
import com.torveria.gameplatform.data.CommonPageStatus
import com.torveria.gameplatform.data.torveria.AuthResponse
import com.torveria.gameplatform.data.torveria.register.VcodeResponse
import com.torveria.gameplatform.application.TorveriaUser
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.connect.UnionInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.tuo.customview.VerificationCodeView
import org.json.JSONObject

/**
 * A login screen that offers login via a phone number verification code or via QQ, WeChat and Weibo.
 */
class LoginActivity : BaseActivity() {

    /**
     * Holds the device id, or null when the telephony service is missing, throws or returns none;
     * loginOb reacts to each assignment, and code requests send an empty string in place of null.
     */
    private val imei = MutableLiveData<String>()
    lateinit var mPhoneView: EditText
    lateinit var mViewModel: AuthViewModel
    private val status = MutableLiveData<CommonPageStatus>().apply {
        value = CommonPageStatus.READY
    }
    private lateinit var mLoginFormView: View
    private lateinit var mProgressView: View
    /**
     * Receives the QQ authorization result both from mTencent.login and from onActivityResult
     * forwarding. For a JSONObject it copies openid, access_token and expires_in into mTencent,
     * then fetches the union id and, once that arrives, calls qqLogin with token, open id and
     * union id, sending the reply to okResp. Results that are not JSONObject are ignored.
     */
    val listener = object : IUiListener {
        override fun onComplete(p0: Any?) {
            Log.e("LoginActivity", "QQ login complete")
            if (p0 is JSONObject) {
                mTencent.setOpenId(p0.getString("openid"))
                mTencent.setAccessToken(p0.getString("access_token"),p0.getString("expires_in"))
                Toast.makeText(this@LoginActivity, "请稍等片刻，正在处理用户信息中。", Toast.LENGTH_LONG).show()
                // Read only after setOpenId and setAccessToken above, so the token passed to
                // UnionInfo carries the values just received.
                val qqToken = mTencent.qqToken
                UnionInfo(this@LoginActivity, qqToken).getUnionId(object : IUiListener {
                    override fun onError(p0: UiError?) {
                        Toast.makeText(this@LoginActivity, p0.toString(), Toast.LENGTH_LONG).show()

                    }

                    override fun onComplete(p0: Any?) {
                        if (p0 is JSONObject) {
                            mViewModel
                                .um
                                .service
                                .qqLogin(mTencent.accessToken,mTencent.openId,p0.getString("unionid")).observe(this@LoginActivity, okResp)

                        }
                    }

                    override fun onCancel() {
                    }


                })
            }
        }

        override fun onError(p0: UiError?) {
            Toast.makeText(this@LoginActivity, p0.toString(), Toast.LENGTH_LONG).show()
        }

        override fun onCancel() {
        }
    }
    /**
     * Created on first use, the first QQ click or SDK callback, and kept, so token state set in
     * listener is still there for the union-id and qqLogin steps.
     */
    val mTencent: Tencent by lazy {
        Tencent.createInstance(Constants.QQ_APPID, this@LoginActivity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 4103 matches the request code passed in onCreate; results for any other code are
            // ignored. readPhoneInfo runs whether or not the permission was granted, and a refusal
            // ends up as a null id.
            4103 -> readPhoneInfo()
        }
    }

    /**
     * A lambda called from both the focus listener and the permission result. The service cast is
     * nullable, so a missing service gives a null id instead of a crash.
     */
    @SuppressLint("MissingPermission")
    private val readPhoneInfo = {
        try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if(tm == null)imei.value = null
            else imei.value = tm.deviceId
        } catch (e: Exception) {
            imei.value = null
        }

    }
    /**
     * Gates the phone sign-in button on imei: null or empty disables it with an explanatory label,
     * anything else re-enables it with the login label. It runs only when imei is assigned, so the
     * button keeps its layout state until the phone field first gains focus.
     */
    private val loginOb = object : Observer<String> {
        override fun onChanged(value: String?) {
            if(value.isNullOrEmpty()){
                mPhoneSignInButton.text = "未获取到设备信息，无法使用手机号登录"
                mPhoneSignInButton.isEnabled = false
            }else{
                mPhoneSignInButton.text = "登录"
                mPhoneSignInButton.isEnabled = true
            }
        }
    }

    /**
     * Lazy so one observer instance is reused by every phone and QQ login call. A reply counts as
     * success only when it is non-null, not empty and isError() returns null; the tokens plus the
     * current time in milliseconds then become the user and updateProfile is called. A success
     * whose get() is null does nothing and shows no toast.
     */
    internal val okResp by lazy {
        object : Observer<ApiResponse<AuthResponse>> {

            override fun onChanged(value: ApiResponse<AuthResponse>?) {
                if (value?.isEmpty() == false && value.isError() == null) {
                    value.get()?.let {
                        mViewModel.um.user.value = TorveriaUser(
                            it.access_token,
                            it.refresh_token,
                            it.expires_in,
                            System.currentTimeMillis()
                        )
                        mViewModel.um.updateProfile()
                    }
                } else {
                    Toast.makeText(this@LoginActivity, "验证失败", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }


    var dialog: AlertDialog? = null
    var mSsoHandler: SsoHandler? = null
    var timer: CodeTimer? = null
    /**
     * Acts only while a dialog exists, looking the resend button up through it. The button is
     * disabled and a CodeTimer is built with 10000 and 1000 and two callbacks: the first turns its
     * value into whole seconds by dividing by 1000, so 7400 shows 7, and the second restores the
     * label and re-enables the button.
     */
    internal val makeNewTimer = {
        dialog?.run {
            val btn = findViewById<Button>(R.id.renew_code_btn)
            btn.isEnabled = false
            timer = CodeTimer(10000, 1000,
                { value ->
                    btn.text = "剩余 ${(value / 1000).toInt()} 秒"
                },
                {
                    btn.text = "获取验证码"
                    btn.isEnabled = true
                })
            timer?.start()
        }
    }
    /**
     * Handles a resend reply, checking empty, then error, then the body. Only errcode 0 reports
     * success and restarts the countdown through makeNewTimer; a non-zero errcode shows msg, and a
     * null body gets its own message. The already open dialog is left as it is.
     */
    private val onReqReNewMsmResp = object : Observer<ApiResponse<VcodeResponse>> {
        override fun onChanged(value: ApiResponse<VcodeResponse>?) {
            if (value?.isEmpty() == true) {
                Toast.makeText(this@LoginActivity, "验证码请求失败", Toast.LENGTH_SHORT).show()
            } else if (value?.isError() != null) {
                Toast.makeText(this@LoginActivity, "验证码请求失败 ${value?.isError()}", Toast.LENGTH_SHORT).show()
            } else {
                val response = value?.get()
                if (response != null) {
                    if (response.errcode == 0) {
                        Toast.makeText(this@LoginActivity, "验证码请求成功", Toast.LENGTH_SHORT).show()
                        makeNewTimer()
                    } else {
                        Toast.makeText(this@LoginActivity, "验证码请求失败 ${response.msg}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@LoginActivity, "验证码请求失败 服务器返回数据不合法", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Reads the phone field at click time, so a number edited after the first request is the one
     * sent.
     */
    internal val onReqReNewMsmClick = View.OnClickListener {
        mViewModel
            .um
            .service
            .requestMsm(imei.value ?: "", mPhoneView.text.toString())
            .observe(this@LoginActivity, onReqReNewMsmResp)

    }
    /**
     * Builds a fresh dialog from the layout on each call and stores it in dialog, where
     * makeNewTimer and onDestroy reach it. It is shown before makeNewTimer runs, so the custom
     * layout is attached to the dialog when the resend button is looked up through it.
     */
    private val displayMsmDialog = {
        val layout = View.inflate(this@LoginActivity, R.layout.dialog_code_view, null)
        dialog = AlertDialog.Builder(this@LoginActivity).setTitle("登入/注册").setView(layout).create()
        dialog?.show()
        val codeView = layout.findViewById<VerificationCodeView>(R.id.code)
        val resendBtn = layout.findViewById<Button>(R.id.renew_code_btn)
        resendBtn.setOnClickListener(onReqReNewMsmClick)
        makeNewTimer()
        dialog?.setOnCancelListener {
            // Back or an outside touch stops the countdown; the dialog reference itself stays in
            // the field.
            timer?.cancel()
        }
        codeView.requestFocus()
        codeView.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Login fires only when exactly four characters are entered; any other length does
                // nothing.
                if (codeView.inputContent?.length == 4) {
                    mViewModel
                        .um
                        .service
                        .phoneLogin(codeView.inputContent ?: "", mPhoneView.text.toString())
                        .observe(this@LoginActivity, okResp)
                }
            }

            override fun deleteContent() {
            }
        })
    }
    private val onCodeSubmit = TextView.OnEditorActionListener { textView: TextView, id: Int, keyEvent: KeyEvent? ->
        if (id == EditorInfo.IME_ACTION_DONE) {
            mViewModel
                .um
                .service
                .phoneLogin(textView.text.toString(), mPhoneView.text.toString())
                .observe(this@LoginActivity, okResp)
            false
        } else true
    }

    /**
     * Handles the first code request with the same empty and error checks as onReqReNewMsmResp,
     * but errcode 0 opens the code dialog instead of restarting a timer, and a null body is
     * ignored without a message.
     */
    private val onReqMsm = object : Observer<ApiResponse<VcodeResponse>> {
        override fun onChanged(value: ApiResponse<VcodeResponse>?) {
            if (value?.isEmpty() == true) {
                Toast.makeText(this@LoginActivity, "验证码请求失败", Toast.LENGTH_SHORT).show()
            } else if (value?.isError() != null) {
                Toast.makeText(this@LoginActivity, "验证码请求失败 ${value?.isError()}", Toast.LENGTH_SHORT).show()
            } else {
                value?.get()?.let {
                    if (it.errcode == 0)
                        displayMsmDialog()
                    else Toast.makeText(this@LoginActivity, "请求验证码失败 ${it.msg}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Validates only that the field is non-empty; an empty field gets an inline error and focus.
     * Each valid attempt observes a new LiveData from requestMsm with onReqMsm, sending an empty
     * string when no device id is known.
     */
    private fun attemptLogin() {

        // Reset errors.
        mPhoneView.error = null

        // Store values at the time of the login attempt.
        val phone = mPhoneView.text.toString()

        // Require a non-empty phone number.
        if (TextUtils.isEmpty(phone)) {
            mPhoneView.error = "需要填写此表单"
            mPhoneView.requestFocus()
        } else {
            mViewModel.um.service.requestMsm(imei.value ?: "", mPhoneView.text.toString()).observe(this, onReqMsm)

        }
    }

    /**
     * The up arrow closes the screen; every item still goes to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var mPhoneSignInButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Set up the login form.


        setSupportActionBar(findViewById(R.id.toolbar))
        // Observed before the focus listener can call readPhoneInfo, so each lookup result reaches
        // the button.
        imei.observe(this@LoginActivity, loginOb)

        mPhoneView = findViewById<EditText>(R.id.email)
        // The permission is checked each time the field gains focus: if granted the id is read at
        // once, otherwise the permission is requested and the answer arrives in
        // onRequestPermissionsResult.
        mPhoneView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (ContextCompat.checkSelfPermission(this@LoginActivity,
                        android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_DENIED
                ) {
                    ActivityCompat.requestPermissions(this@LoginActivity,
                        arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                        4103)
                } else {
                    readPhoneInfo()
                }
            }
        }

        val wxApi = WXAPIFactory.createWXAPI(applicationContext, Constants.WEIXIN_APPID, true)

        mSsoHandler = SsoHandler(this@LoginActivity)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The factory instantiates AuthViewModel directly rather than through a ViewModelProvider
        // bound to this activity, so each onCreate gets its own instance.
        mViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuthViewModel::class.java)
        // Any login path that sets logind to true closes the screen; false or null leaves it open.
        mViewModel.um.logind.observe(this, Observer {
            if (it == true) {
                finish()
            }
        })
        mPhoneSignInButton = findViewById(R.id.email_sign_in_button)
        mPhoneSignInButton.setOnClickListener { attemptLogin() }
        mLoginFormView = findViewById(R.id.login_form)
        mProgressView = findViewById(R.id.login_progress)
        findViewById<View>(R.id.qq_login).setOnClickListener {
            // The SDK reports to listener, either directly or through onActivityResult below.
            mTencent.login(this@LoginActivity, "get_user_info", listener)
        }
        findViewById<View>(R.id.wx_login).setOnClickListener {
            // WeChat only gets an auth request with scope and state here; no handling of its
            // answer appears in this class.
            if (wxApi.isWXAppInstalled) {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "userlogin"
                wxApi.sendReq(req)
            } else Toast.makeText(it.context, "微信未安装", Toast.LENGTH_LONG).show()
        }
        findViewById<View>(R.id.wb_login).setOnClickListener {
            // Weibo authorization through the handler made in onCreate; failure and cancel each
            // show a toast.
            mSsoHandler!!.authorize(object : WbAuthListener {


                override fun onFailure(m: WbConnectErrorMessage) {
                    Toast.makeText(this@LoginActivity, "登录失败 ${m.errorMessage}", Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(token: Oauth2AccessToken) {

                }

                override fun cancel() {
                    Toast.makeText(this@LoginActivity, "用户取消", Toast.LENGTH_LONG).show()
                }


            })
        }
    }

    /**
     * Only QQ login and app-bar request codes go to the Tencent SDK, which dispatches them to
     * listener; super still runs for every code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN ||
            requestCode == com.tencent.connect.common.Constants.REQUEST_APPBAR
        ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed on destroy so it does not outlive its activity's window;
        // dismissing does not run the cancel listener, so the countdown is stopped here too.
        dialog?.dismiss()
        timer?.cancel()
    }
}
