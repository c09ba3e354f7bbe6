/*
 * Adapts CountDownTimer to lambdas: each tick passes the remaining milliseconds to tick, and the
 * finish calls done.
 */
package com.torveria.gameplatform.ui

import android.os.CountDownTimer

class CodeTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    val tick: (Long) -> Unit,
    val done: () -> Unit
): CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        done()
    }

    override fun onTick(times: Long) {
        tick(times)
    }
}
