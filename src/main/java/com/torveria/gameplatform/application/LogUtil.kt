/*
 * Sends error-level logs to Logcat, but only while debug is true.
 */
package com.torveria.gameplatform.application

import android.util.Log

object LogUtil {
    /**
     * A compile-time false, so e() never logs.
     */
    const val debug = false

    fun e(tag: Any, msg: Any) {
        if (debug) Log.e(tag.toString(), msg.toString())
    }
}
