// Stand-in for com.sina.weibo.sdk.auth.WbAuthListener (the old Weibo SDK 4.x is not served): the answer
// of SsoHandler.authorize.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
