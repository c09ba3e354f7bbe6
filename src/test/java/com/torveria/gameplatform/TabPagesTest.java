/*
 * Robolectric tests of the rank, discover and community tabs. Each test starts the app, opens a
 * tab and waits on that tab's view model. It then compares both the model and the rows on screen
 * with the stub server's answer to the same request. The community test first logs in through the
 * server and marks a hot group as a favourite, then stores that session before launch so the page
 * asks with a token.
 */
package com.torveria.gameplatform;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torveria.client.R;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.fragment.BbsViewModel;
import com.torveria.gameplatform.fragment.DiscoverViewModel;
import com.torveria.gameplatform.fragment.RankContentViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.torveria.gameplatform.MainActivityTest.page;
import static com.torveria.gameplatform.MainActivityTest.tab;
import static com.torveria.gameplatform.MainActivityTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J4 rank lists, J5 discover cards, J6 community groups: the tab pages against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    /**
     * Starts the stub server before the Application exists, so the app talks to it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Texts of the given view id in the rows currently laid out, top to bottom. Rows without that
     * view are skipped, so the result covers only on-screen titles, not the whole adapter.
     */
    static List<String> shownTitles(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void rankTabsListTheServersOrderForDownloadAndScore() throws Exception {
        MainActivity m = MainScreen.start();
        tab(m, R.id.navigation_rank);
        ViewPager pager = m.findViewById(R.id.view_pager);
        // Slugs in pager order: position 0 is score and position 1 is download, as the page-title
        // check confirms. Each slug is also the view model's key.
        String[] slugs = {"score", "download"};
        // the downloads chart is the one ranked by downloads
        assertEquals("下载榜", pager.getAdapter().getPageTitle(1).toString());
        for (int i = 0; i < slugs.length; i++) {
            pager.setCurrentItem(i);
            MainScreen.idle();
            // Each chart has its own RankContentViewModel, stored in the activity under its slug,
            // so the two lists keep separate state.
            RankContentViewModel vm = ViewModelProviders.of(m).get(slugs[i], RankContentViewModel.class);
            // Waits for both READY and a non-empty list before comparing.
            MainScreen.until(slugs[i], () -> vm.getMStatus().getValue() == CommonPageStatus.READY && !vm.getItems().getValue().isEmpty());
            List<String> expected = titles(MainScreen.json("/wp-json/apiv2/rank?sort=" + slugs[i] + "&page=1").getAsJsonArray("body"));
            assertEquals(expected, titles(vm.getItems().getValue()));
            // For a position that already has a fragment, instantiateItem hands back that
            // fragment, so its view holds this chart's list.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            RecyclerView list = MainScreen.find(shown.getView(), RecyclerView.class);
            List<String> rows = shownTitles(list, R.id.title);
            assertFalse(rows.isEmpty());
            // Only the laid-out rows are checked, as a prefix of the server's first page.
            assertEquals(expected.subList(0, rows.size()), rows);
        }
    }

    @Test
    public void discoverShowsTheCategoryRowsWithTheirApps() throws Exception {
        MainActivity m = MainScreen.start();
        tab(m, R.id.navigation_discover);
        DiscoverViewModel vm = ViewModelProviders.of(m).get(DiscoverViewModel.class);
        MainScreen.until("discover", () -> vm.getMStatus().getValue() == CommonPageStatus.READY && !vm.getCards().getValue().isEmpty());
        // The same request the discover page's data is compared with; each element is a category
        // card whose "data" array holds its apps.
        JsonArray expected = MainScreen.json("/wp-json/apiv2/discover?key=-1000").getAsJsonArray("body");
        RecyclerView list = MainScreen.find(page(m).getView(), RecyclerView.class);
        MainScreen.until("rows", () -> list.getChildCount() > 0);
        // One adapter item per category card.
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        JsonObject card = expected.get(0).getAsJsonObject();
        assertEquals(card.get("title").getAsString(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Each category row nests its own RecyclerView of apps. Its item count must match the
        // card's data array, and its laid-out rows the first titles of that array.
        RecyclerView apps = row.findViewById(R.id.bottom_recycler);
        assertEquals(card.getAsJsonArray("data").size(), apps.getAdapter().getItemCount());
        assertEquals(titles(card.getAsJsonArray("data")).subList(0, apps.getChildCount()), shownTitles(apps, R.id.title));
    }

    @Test
    public void communityShowsMineHotAndOfficialGroups() throws Exception {
        // A session made directly against the stub server, not through the app.
        TorveriaUser user = MainScreen.login("13800000073");
        JsonObject hot = MainScreen.json("/wp-json/api/groups?filter=hot&page=1").getAsJsonArray("infos").get(0).getAsJsonObject();
        // Marks the first hot group as a favourite for this user through the server, so the page's
        // own-groups list should hold exactly that group.
        MainScreen.json("/wp-json/api/pfav?type=1&action=active&id=" + hot.get("id").getAsInt() + "&access_token=" + user.getAccessToken());
        // Stored before launch, so the app starts with a session to refresh.
        MainScreen.um().getUser().setValue(user);
        MainActivity m = MainScreen.start();
        // the stored session is refreshed at start; the page asks with the new token
        MainScreen.until("session refresh", () -> MainScreen.um().getUser_info().getValue() != null);
        tab(m, R.id.navigation_community);
        BbsViewModel vm = ViewModelProviders.of(m).get(BbsViewModel.class);
        // A non-null response means the groups request has answered.
        MainScreen.until("groups", () -> vm.mResponse.getValue() != null);
        // The expected lists are fetched with the token now in UserManager, the refreshed one, not
        // the token from login.
        JsonObject infos = MainScreen.json("/wp-json/api/bbs?access_token="
                + MainScreen.um().getUser().getValue().getAccessToken()).getAsJsonObject("infos");
        View root = page(m).getView();
        RecyclerView mine = root.findViewById(R.id.mine_group);
        assertEquals(1, mine.getAdapter().getItemCount());
        // The adapter count is already 1, but the row must be laid out before its name can be
        // read.
        MainScreen.until("mine row", () -> mine.getChildCount() == 1);
        assertEquals(hot.get("name").getAsString(), ((TextView) mine.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // The hot and official lists each hold as many items as the server's matching arrays.
        assertEquals(infos.getAsJsonArray("hot").size(), ((RecyclerView) root.findViewById(R.id.hot_group)).getAdapter().getItemCount());
        assertEquals(infos.getAsJsonArray("official").size(), ((RecyclerView) root.findViewById(R.id.official_group)).getAdapter().getItemCount());
    }
}
