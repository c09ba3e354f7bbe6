/*
 * Shows the check-new screen by placing a CheckNewFragment in the layout's container, and closes
 * the screen when the action bar's up button is pressed.
 */
package com.torveria.gameplatform.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.torveria.client.R
import com.torveria.gameplatform.ui.ui.frag.CheckNewFragment

class CheckNewActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super<AppCompatActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.check_new_activity)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CheckNewFragment.newInstance())
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Closes the screen and still passes the item to super.
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
