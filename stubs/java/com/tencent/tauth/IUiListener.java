// Stand-in for com.tencent.tauth.IUiListener (the Tencent QQ SDK is not served): the answer of a QQ
// call: a JSONObject on success, a UiError on failure, or cancel.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
