/*
 * Works out where downloaded APKs are stored inside the app's private files directory and how they
 * are named.
 */
package com.torveria.gameplatform.utils;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private final Context mContext;

    public PathUtil(Context context) {
        mContext = context;
    }

    public String getParentPath() {
        File file = new File(mContext.getFilesDir(), "app");
        // The mkdirs result is ignored, so an existing directory is fine and the path is returned
        // in every case.
        file.mkdirs();
        return file.getAbsolutePath();
    }

    public static String formatName(int appId, String appName) {
        // For example, (12, "Foo") gives "12_Foo.apk".
        return String.format("%d_%s.apk", appId, appName);
    }

}
