// Stand-in for com.tencent.connect.common.Constants (the Tencent QQ SDK is not served): the request
// codes of QQ activities the app tells apart in onActivityResult.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 21101;
    public static final int REQUEST_APPBAR = 21102;

    private Constants() {
    }
}
