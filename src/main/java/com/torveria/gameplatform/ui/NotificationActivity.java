/*
 * Shows notifications in four tabs, All, Read, Unread and Archive, backed by a ViewPager whose
 * adapter creates a fresh PlaceHolderFragment for each page. The TabLayout takes its labels from
 * getPageTitle. Fragment interactions arrive through onFragmentInteraction and are only logged.
 */
package com.torveria.gameplatform.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;

import com.torveria.client.R;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener;
import com.torveria.gameplatform.fragment.profile.PlaceHolderFragment;

public class NotificationActivity extends BaseActivity implements OnFragmentInteractionListener{
    /**
     * Tab labels indexed by page position. getCount must not exceed this array's length, or
     * getPageTitle throws.
     */
    private static String[] TITLES=new String[]{"全部","已读","未读","存档"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = findViewById(R.id.view_pager);
        TabLayout tab = findViewById(R.id.tab_layout);

        tab.setupWithViewPager(pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position gets the same kind of fragment, so the tabs differ only in their
                // titles.
                return PlaceHolderFragment.newInstance();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public int getCount() {
                return 4;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Logs at error level under the AppDebug tag, writing " NULL" when uri is null.
        Log.e("AppDebug",uri==null?" NULL":uri.toString());
    }
}
