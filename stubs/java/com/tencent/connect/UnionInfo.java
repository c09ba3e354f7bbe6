// Stand-in for com.tencent.connect.UnionInfo (the Tencent QQ SDK is not served). No QQ service is
// reached: with a signed-in token, getUnionId answers on the main thread with a JSONObject whose
// "unionid" is the token's open id (one app, so one id per user); without one it reports an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    private final QQToken mToken;

    public UnionInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUnionId(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mToken == null || mToken.getOpenId() == null || mToken.getAccessToken() == null) {
                listener.onError(new UiError(-1, "not signed in to QQ", null));
                return;
            }
            try {
                JSONObject answer = new JSONObject();
                answer.put("unionid", mToken.getOpenId());
                listener.onComplete(answer);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
