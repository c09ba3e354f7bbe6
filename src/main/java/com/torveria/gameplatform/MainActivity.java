/*
 * Runs the main screen: a toolbar options menu, a bottom navigation bar that swaps five top-level
 * fragments into one container, and a search action that replaces that container with search and
 * result fragments while sliding the bar away. onCreate registers with the WeChat SDK, starts
 * DownloadService, wires the navigation listeners and selects the home tab; onStart and onStop
 * bind and unbind the service, whose instance arrives later through onServiceConnected. Menu state
 * (mMenu, mMenus, mSearchItem) exists only after onCreateOptionsMenu, which is why hideMenu
 * tolerates a null list. Submitted queries are saved to a recent-suggestions content provider and
 * read back on each keystroke.
 */
package com.torveria.gameplatform;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.SearchRecentSuggestions;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.torveria.client.R;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.components.menu.BadgeActionProvider;
import com.torveria.gameplatform.config.Constants;
import com.torveria.gameplatform.fragment.BbsFragment;
import com.torveria.gameplatform.fragment.DiscoverFragment;
import com.torveria.gameplatform.fragment.IndexFragment;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener;
import com.torveria.gameplatform.fragment.Profile;
import com.torveria.gameplatform.fragment.RankFragment;
import com.torveria.gameplatform.fragment.SearchFragment;
import com.torveria.gameplatform.fragment.SearchResultFragment;
import com.torveria.gameplatform.service.DownloadService;
import com.torveria.gameplatform.ui.FakeItem;
import com.torveria.gameplatform.ui.TestActivity;
import com.torveria.gameplatform.utils.Launcher;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements OnFragmentInteractionListener, ServiceConnection, SearchView.OnSuggestionListener, View.OnClickListener, SearchView.OnCloseListener, MainNavigation {

    /**
     * Initialised at the end of onCreate and cleared in onDestroy.
     */
    private MainActivityExt mainActivityExt = new MainActivityExt(this);

    private AppBarLayout mAppBarLayout;

    private SearchView mSearchView;

    private Menu mMenu;

    /**
     * The four toolbar items whose visibility hideMenu toggles; null until onCreateOptionsMenu
     * runs.
     */
    private List<MenuItem> mMenus;

    private MenuItem mSearchItem;

    private FragmentManager mFragmentManager;

    private BottomNavigationView mNavigationView;

    /**
     * Null until the binding connects and again after a disconnect, so callers of
     * getDownloadService must handle null.
     */
    private DownloadService mDownloadService;

    /**
     * Ids of menu items shown only on the profile page; filled once in onCreate by initMenuIds.
     */
    private ArrayList<Integer> PROFILE_MENU_IDS = new ArrayList<>();

    public DownloadService getDownloadService() {
        return mDownloadService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds because this connection is only ever bound to DownloadService, whose
        // binder is a BinderImpl.
        DownloadService.BinderImpl binder = (DownloadService.BinderImpl) service;
        mDownloadService = binder.getDownloadService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mDownloadService = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        IWXAPI wechatApi = WXAPIFactory.createWXAPI(getApplicationContext(), Constants.INSTANCE.getWEIXIN_APPID(), true);
        wechatApi.registerApp(Constants.INSTANCE.getWEIXIN_APPID());
        // Starting the service as well as binding to it keeps it running after unbindService in
        // onStop, since a started service is not destroyed on unbind.
        startService(new Intent(this, DownloadService.class));
        setContentView(R.layout.activity_main);

        // Must run before anything calls hideMenu; the menu itself does not exist yet, so hideMenu
        // from initFragment returns without changes.
        initMenuIds();
        mAppBarLayout = findViewById(R.id.app_bar);

        setSupportActionBar(findViewById(R.id.toolbar));

        mNavigationView = findViewById(R.id.navigation);
        mNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        mNavigationView.setOnNavigationItemReselectedListener(mOnNavigationItemReselectedListener);
        mFragmentManager = getSupportFragmentManager();
        initFragment();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread 150 ms after onCreate; getProxy is called only
                // for its effect and the result is discarded.
                BasicApp.Companion.getProxy(MainActivity.this.getApplication());
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 150);

        // Behaves like a tap, so it goes through the selected or reselected listener depending on
        // which item is already current.
        mNavigationView.setSelectedItemId(R.id.navigation_home);

        mainActivityExt.init();
    }

    private void initMenuIds() {
        PROFILE_MENU_IDS.add(R.id.action_download);
        PROFILE_MENU_IDS.add(R.id.action_settings);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed; mDownloadService is filled
        // asynchronously, so it is still null right after this call.
        bindService(new Intent(this, DownloadService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with bindService in onStart so each start or stop cycle holds exactly one binding.
        unbindService(this);
    }

    private void initFragment() {
        switchToIndex();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_index, menu);
        // Collects the toggled items and wires the search view; mMenu is stored for
        // onWindowFocusChanged.
        initMenu(menu);
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids not listed fall through to super unchanged.
        Launcher launcher = new Launcher(this);
        switch (item.getItemId()) {
            case R.id.action_download:
                launcher.viewDownload();
                break;
            case R.id.action_settings:
                launcher.viewSettings();
                break;
            case R.id.action_test:
                Intent intent = new Intent(this, TestActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Relies on mMenu having been set by onCreateOptionsMenu; the click listener is set again
        // on every focus change.
        BadgeActionProvider provider = (BadgeActionProvider) MenuItemCompat.getActionProvider(mMenu.findItem(R.id.action_notification));
        provider.setOnClickListener(view -> new Launcher(view.getContext()).viewNotification());
    }

    @Override
    public void switchToIndex() {
        // Replaces whatever fragment is in the container, including a search or result fragment,
        // using the shared enter and exit animations.
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.fragment_container, IndexFragment.newInstance())
                .commit();
        hideMenu(false);
    }

    @Override
    public void switchToRank() {
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.fragment_container, RankFragment.Companion.newInstance())
                .commit();
        hideMenu(false);
    }

    @Override
    public void switchToDiscover() {
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.fragment_container, DiscoverFragment.Companion.newInstance())
                .commit();
        hideMenu(false);
    }

    @Override
    public void switchToCommunity() {
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.fragment_container, BbsFragment.newInstance())
                .commit();
        hideMenu(false);
    }

    @Override
    public void switchToProfile() {
        mFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
                .replace(R.id.fragment_container, Profile.Companion.newInstance())
                .commit();
        // true shows download and settings and hides search and notification, the reverse of every
        // other tab.
        hideMenu(true);
    }

    /**
     * For example, isProfile=true makes action_download and action_settings visible and hides
     * action_search and action_notification, and false does the opposite; items outside mMenus,
     * such as action_test, are never touched.
     */
    void hideMenu(boolean isProfile) {
        if (mMenus != null) {
            for (int i = 0; i < mMenus.size(); i++) {
                MenuItem item = mMenus.get(i);
                if (PROFILE_MENU_IDS.contains(item.getItemId())) {
                    item.setVisible(isProfile);
                } else {
                    item.setVisible(!isProfile);
                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.e("AppDebug", uri.toString());
    }

    private void switchToViewById(int viewId) {
        // The profile tab drops the app bar elevation to 0 and every other id sets 8.
        // setTargetElevation is used below Lollipop, where setElevation is not available.
        if (viewId == R.id.navigation_profile) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mAppBarLayout.setTargetElevation(0);
            } else {
                mAppBarLayout.setElevation(0);
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mAppBarLayout.setTargetElevation(8);
            } else {
                mAppBarLayout.setElevation(8);
            }
        }

        // An id not listed here still changes the elevation but leaves the container as it is.
        switch (viewId) {
            case R.id.navigation_home:
                switchToIndex();
                break;
            case R.id.navigation_rank:
                switchToRank();
                break;
            case R.id.navigation_discover:
                switchToDiscover();
                break;
            case R.id.navigation_community:
                switchToCommunity();
                break;
            case R.id.navigation_profile:
                switchToProfile();
                break;
        }
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switchToViewById(item.getItemId());
            // Returning true lets the bar show the item as selected.
            return true;
        }
    };

    private final BottomNavigationView.OnNavigationItemReselectedListener mOnNavigationItemReselectedListener
            = new BottomNavigationView.OnNavigationItemReselectedListener() {
        @Override
        public void onNavigationItemReselected(@NonNull MenuItem item) {
            // Reselecting the current tab does not replace the fragment; it asks the fragment in
            // the container to refresh if it supports OnCommonPageResponse.
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment instanceof OnCommonPageResponse) {
                ((OnCommonPageResponse) fragment).onRefresh();
            }
        }
    };

    private void initMenu(Menu menu) {
        mSearchItem = menu.findItem(R.id.action_search);
        mMenus = new ArrayList<>();
        mMenus.add(menu.findItem(R.id.action_search));
        mMenus.add(menu.findItem(R.id.action_notification));
        mMenus.add(menu.findItem(R.id.action_download));
        mMenus.add(menu.findItem(R.id.action_settings));
        // Expanding search swaps in SearchFragment and hides the bottom bar; collapsing brings the
        // bar back and restores the selected tab.
        mSearchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {


                mFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, SearchFragment.newInstance())
                        .commit();

                AnimatorSet set = new AnimatorSet();
                // Slides the bar down by its own height while fading it out over 200 ms; it is
                // only set to GONE when the animation ends, so the layout does not jump partway
                // through.
                ObjectAnimator transY = ObjectAnimator.ofFloat(mNavigationView, "translationY", mNavigationView.getHeight());
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mNavigationView, "alpha", 0);
                set.playTogether(transY, alpha);
                set.setDuration(200);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mNavigationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.start();

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Reverses the expand animation, moving the bar back to translationY 0 and alpha
                // 1.
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator transY = ObjectAnimator.ofFloat(mNavigationView, "translationY", 0);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mNavigationView, "alpha", 1);
                set.playTogether(transY, alpha);
                set.setDuration(200);
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mNavigationView.setVisibility(View.VISIBLE);
                        // Feeds the selection listener a FakeItem carrying the still-selected tab
                        // id, which replaces the search fragment with that tab's page and resets
                        // the app bar elevation.
                        mOnNavigationItemSelectedListener.onNavigationItemSelected(new FakeItem(
                                mNavigationView.getSelectedItemId()));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                set.start();

                return true;
            }
        });
        mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        // Shows the suggest_text_1 column in text1. The cursor starts null and is swapped in by
        // onQueryTextChange; the observer flag refreshes the list when the provider's data
        // changes.
        String[] cols ={"suggest_text_1"};
        int[] to = new int[]{android.R.id.text1};
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
                this,
                android.R.layout.simple_list_item_1,
                null,
                cols,
                to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mSearchView.setSuggestionsAdapter(adapter);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Reads the searchable configuration declared for this activity's own component.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Shows the results for s, then records s under the same authority that
                // getRecentSuggestions queries. In DATABASE_MODE_QUERIES only the query line is
                // stored, which is why the second argument is null.
                mFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, SearchResultFragment.newInstance(s))
                        .commit();
                SearchRecentSuggestions recent
                        = new SearchRecentSuggestions(getApplicationContext(),
                        "com.torveria.search.suggestions", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
                recent.saveRecentQuery(s, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // changeCursor closes the previous cursor, so querying on every keystroke does not
                // leave old cursors open.
                adapter.changeCursor(getRecentSuggestions(s));
                return true;
            }
        });
        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false leaves keyboard selection to the default handling.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // position indexes the adapter's current cursor. Submitting with setQuery(s, true)
                // goes through onQueryTextSubmit, so a clicked suggestion shows results and is
                // saved again as a recent query.
                Cursor c = adapter.getCursor();
                c.moveToPosition(position);
                String s = c.getString(c.getColumnIndex("suggest_text_1"));
                mSearchView.setQuery(s, true);
                return true;
            }
        });
    }


    public Cursor getRecentSuggestions(String query) {
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.torveria.search.suggestions");

        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        // get item from provider

        Uri uri = uriBuilder.build();

        return getContentResolver().query(uri, null, " ?", new String[]{query}, null);
    }

    @Override
    public boolean onSuggestionSelect(int i) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int i) {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onClose() {

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mainActivityExt.init() in onCreate.
        mainActivityExt.clear();
    }
}
