/*
 * Hands the APK at a given path to the system package installer by starting an ACTION_VIEW
 * activity, and picks how to expose the file by platform version. install returns true once that
 * activity has been started, not once the install finishes, and returns false after printing any
 * exception.
 */
package com.torveria.gameplatform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkUtil {

    private final Context mContext;

    public ApkUtil(Context context) {
        mContext = context;
    }

    public boolean install(String path) {
        Uri apkUri = null;
        try {
            File file = new File(path);
            final Intent intent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(mContext, "com.torveria.appfileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
                // Older versions hand over the raw path, so the parent directory and the file are
                // made readable by other processes first; waitFor ensures chmod finishes before
                // the installer starts.
                Runtime.getRuntime().exec(new String[]{"chmod", "755", file.getParent()}).waitFor();
                file.setReadable(true, false);
                file.setWritable(true, true);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
