// Stand-in for com.sina.weibo.sdk.auth.WbConnectErrorMessage (the old Weibo SDK 4.x is not served): why
// a Weibo sign-in failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String mErrorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
