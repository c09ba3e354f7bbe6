/*
 * Sets the profile edit layout, shows an up arrow, and places the edit fragment in the layout's
 * container, while pressing up closes the activity.
 */
package com.torveria.gameplatform.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.torveria.client.R
import com.torveria.gameplatform.ui.ui.frag.ProfileEditFragment

/**
 * Hosts ProfileEditFragment, which edits the nickname and the avatar.
 */
class ProfileEditActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_edit_activity)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second replace would discard its restored state. commitNow
        // attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfileEditFragment.newInstance())
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // finish() only schedules the close, and the super call below still runs and supplies
            // the return value.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
