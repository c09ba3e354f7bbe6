package com.umeng.commonsdk;

import android.content.Context;

/**
 * STAND-IN for the Umeng analytics SDK's UMConfigure (com.umeng.sdk:common). The served jar's
 * bytecode does not pass the JVM's verifier under Robolectric, and an analytics service has no
 * place in runs and tests: this keeps the configuration the app passes and sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static Context context;
    private static int deviceType;
    private static String pushSecret;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.context = context.getApplicationContext();
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }
}
