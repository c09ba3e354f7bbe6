/*
 * Robolectric tests that launch the app through MainScreen against the shared stub server and
 * check four things: the main screen's tabs, the toolbar items shown per tab, the refresh or
 * logout of a stored session, and the paged home feed. Each test starts its own activity. The
 * server is kept in a field so tests can compare its request log before and after an action. The
 * static helpers page, tab, toolbarMenu and titles are also imported by the other test classes in
 * this package.
 */
package com.torveria.gameplatform;

import static com.torveria.gameplatform.MainScreen.um;
import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torveria.client.R;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.fragment.BbsFragment;
import com.torveria.gameplatform.fragment.DiscoverFragment;
import com.torveria.gameplatform.fragment.IndexFragment;
import com.torveria.gameplatform.fragment.IndexViewModel;
import com.torveria.gameplatform.fragment.Profile;
import com.torveria.gameplatform.fragment.RankFragment;
import com.torveria.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1 main screen and tabs, J2 session refresh, J3 home feed, J7 profile tab, as the launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can read the stub server's request log; TestServer.get also sets the
     * torveria.host property to the server's base URL.
     */
    private static StubServer server;

    /**
     * Runs before any test builds the Application, so the app reads the stub server's address
     * rather than an unset host.
     */
    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /**
     * The fragment currently in the main container: the selected tab's page, or the search page
     * while search is open.
     */
    static Fragment page(MainActivity m) {
        return m.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Selecting the item goes through the navigation view's listener as a tap would; idling the
     * main looper lets the fragment transaction commit before the caller reads page.
     */
    public static void tab(MainActivity m, int id) {
        ((BottomNavigationView) m.findViewById(R.id.navigation)).setSelectedItemId(id);
        MainScreen.idle();
    }

    static Menu toolbarMenu(MainActivity m) {
        return ((Toolbar) m.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Titles from a raw server JSON array, in order; each element must be an object with a string
     * "title", or the call throws.
     */
    static List<String> titles(JsonArray cards) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : cards) out.add(e.getAsJsonObject().get("title").getAsString());
        return out;
    }

    /**
     * The same projection over the app's parsed cards, so expected and actual lists compare as
     * plain ordered strings.
     */
    static List<String> titles(List<? extends V2NiceCard> cards) {
        List<String> out = new ArrayList<>();
        for (V2NiceCard c : cards) out.add(c.title);
        return out;
    }

    @Test
    public void eachTabShowsItsPageAndTheProfileTabSwapsTheToolbarItems() throws Exception {
        // The Menu is fetched once because the test checks that item visibility changes on this
        // same menu as tabs switch.
        MainActivity m = MainScreen.start();
        Menu menu = toolbarMenu(m);
        assertTrue(page(m) instanceof IndexFragment);
        // Parallel to pages; the order ends on home so the later home tap reselects a tab that is
        // already open.
        int[] tabs = {R.id.navigation_rank, R.id.navigation_discover, R.id.navigation_community,
                R.id.navigation_profile, R.id.navigation_home};
        Class<?>[] pages = {RankFragment.class, DiscoverFragment.class, BbsFragment.class, Profile.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(m, tabs[i]);
            assertEquals(pages[i], page(m).getClass());
            // Only the profile tab shows download and settings and hides search and notification;
            // the test item stays visible on every tab.
            boolean profile = tabs[i] == R.id.navigation_profile;
            assertEquals(!profile, menu.findItem(R.id.action_search).isVisible());
            assertEquals(!profile, menu.findItem(R.id.action_notification).isVisible());
            assertEquals(profile, menu.findItem(R.id.action_download).isVisible());
            assertEquals(profile, menu.findItem(R.id.action_settings).isVisible());
            assertTrue(menu.findItem(R.id.action_test).isVisible());
            if (profile) {
                // J7 logged out: the login hint
                assertEquals("点击头像登入/注册账户", ((TextView) m.findViewById(R.id.username)).getText().toString());
            }
        }
        // tapping the open tab again reloads its first page
        IndexViewModel vm = ViewModelProviders.of(m).get(IndexViewModel.class);
        // Waits for the first home load so that its own requests are already logged before before
        // is taken.
        MainScreen.until("home loaded", () -> vm.getStatus().getValue() == CommonPageStatus.READY);
        // Only requests logged after this index count, so the initial load cannot satisfy the
        // reload check.
        int before = server.requestLog().size();
        tab(m, R.id.navigation_home);
        MainScreen.until("reload", () -> server.requestLog().subList(before, server.requestLog().size())
                .contains("GET /wp-json/apiv2/list?page=0"));
    }

    @Test
    public void aStoredSessionIsRefreshedAndTheProfileReloaded() throws Exception {
        // A session obtained straight from the stub server and stored before launch, as if kept
        // from an earlier run.
        TorveriaUser old = MainScreen.login("13800000071");
        um().getUser().setValue(old);
        MainActivity m = MainScreen.start();
        // A non-null user_info means the refresh and the profile request that follows it have both
        // answered.
        MainScreen.until("profile", () -> um().getUser_info().getValue() != null);
        TorveriaUser now = um().getUser().getValue();
        // A different refresh token proves the stored user was replaced by a refreshed session.
        assertNotEquals(old.getRToken(), now.getRToken());
        // The expected name is read from the server with the new access token, so the check does
        // not depend on the stub's data.
        String name = MainScreen.json("/wp-json/apiv2/user?id=me&access_token=" + now.getAccessToken())
                .getAsJsonObject("body").get("display_name").getAsString();
        assertEquals(name, um().getUser_info().getValue().display_name);
        // J7 logged in: the profile tab shows the user's name
        tab(m, R.id.navigation_profile);
        assertEquals(name, ((TextView) m.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void aRefusedRefreshLogsOut() throws Exception {
        // Tokens named "revoked" with an expiry an hour ahead of now, so the session is not stale
        // by time.
        um().getUser().setValue(new TorveriaUser("revoked", "revoked", 3600, System.currentTimeMillis()));
        MainScreen.start();
        // Only an explicit FALSE ends the wait; a null value keeps polling.
        MainScreen.until("logout", () -> Boolean.FALSE.equals(um().getLogind().getValue()));
        assertNull(um().getUser().getValue());
    }

    @Test
    public void homeListPagesUntilTheServerHasNoMore() throws Exception {
        MainActivity m = MainScreen.start();
        IndexViewModel vm = ViewModelProviders.of(m).get(IndexViewModel.class);
        MainScreen.until("first page", () -> vm.getStatus().getValue() == CommonPageStatus.READY);
        List<String> all = new ArrayList<>();
        // Reads pages from 1 upward straight from the server until one has no "body" array; json
        // turns a non-object answer into {}, so getAsJsonArray gives null there. If pages 1 to 3
        // have bodies, the loop stops at p=4 and all holds the whole feed in order.
        for (int p = 1; ; p++) {
            JsonArray body = MainScreen.json("/wp-json/apiv2/list?page=" + p).getAsJsonArray("body");
            if (body == null) break;
            all.addAll(titles(body));
        }
        // The first load yields the feed's first 10 titles in server order, and the first row on
        // screen shows the first of them.
        assertEquals(all.subList(0, 10), titles(vm.getCards().getValue()));
        RecyclerView list = MainScreen.find(page(m).getView(), RecyclerView.class);
        assertEquals(all.get(0), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_title)).getText().toString());

        MainScreen.scrollToEnd(list);
        // Scrolling to the end requests the next page; a size of 20 means exactly one more page of
        // 10 was appended.
        MainScreen.until("second page", () -> vm.getCards().getValue().size() == 20);
        assertEquals(all.subList(0, 20), titles(vm.getCards().getValue()));
        // At most four more scroll rounds, each waiting for any running request before and after
        // the scroll, until the status is DONE. A feed that needs more rounds fails the DONE check
        // below.
        for (int i = 0; i < 4 && vm.getStatus().getValue() != CommonPageStatus.DONE; i++) {
            MainScreen.until("answer", () -> vm.getStatus().getValue() != CommonPageStatus.RUNNING);
            MainScreen.scrollToEnd(list);
            MainScreen.until("answer", () -> vm.getStatus().getValue() != CommonPageStatus.RUNNING);
        }
        assertEquals(CommonPageStatus.DONE, vm.getStatus().getValue());
        // The whole feed with no gaps or repeats, and the adapter shows exactly that many rows
        // with no extra footer.
        assertEquals(all, titles(vm.getCards().getValue()));
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // Once DONE, one more scroll must send nothing; the short real sleep gives a background
        // call time to reach the server before the log length is compared.
        int before = server.requestLog().size();
        MainScreen.scrollToEnd(list);
        Thread.sleep(200);
        MainScreen.idle();
        assertEquals(before, server.requestLog().size());
    }
}
