// Stand-in for com.sina.weibo.sdk.WbSdk (the old Weibo SDK 4.x is not served): install keeps the app's
// AuthInfo; Weibo sign-in is not rebuilt.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private static volatile AuthInfo sAuthInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
