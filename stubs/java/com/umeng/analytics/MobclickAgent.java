package com.umeng.analytics;

import android.content.Context;

/**
 * STAND-IN for the Umeng analytics SDK's MobclickAgent (com.umeng.sdk:analytics): counts the
 * pages that are showing (resumed and not yet paused) and sends nothing anywhere.
 */
public class MobclickAgent {
    private static int resumed;

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        resumed--;
    }
}
