// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler (the old Weibo SDK 4.x is not served). Weibo
// sign-in is not rebuilt: authorize starts nothing and reports through onFailure that Weibo is not
// installed.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.onFailure(new WbConnectErrorMessage("Weibo is not installed"));
    }
}
