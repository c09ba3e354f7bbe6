// Stand-in for com.sina.weibo.sdk.auth.Oauth2AccessToken (the old Weibo SDK 4.x is not served): the
// token a successful Weibo sign-in would hand to WbAuthListener.onSuccess; the stand-in never makes one.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
