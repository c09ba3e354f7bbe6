package com.torveria.gameplatform.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.torveria.gameplatform.BaseActivity;

/**
 * Settings screen opened from the profile tab's toolbar. The app reads no setting yet, so it holds
 * only its title and the up arrow that closes it.
 */
public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
