/*
 * Reports every pause and resume to Umeng analytics after the superclass call, so activities that
 * extend this class get session tracking.
 */
package com.torveria.gameplatform

import android.annotation.SuppressLint
import android.support.v7.app.AppCompatActivity

import com.umeng.analytics.MobclickAgent

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }
}
