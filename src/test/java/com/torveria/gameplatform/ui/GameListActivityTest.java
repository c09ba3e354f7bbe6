/*
 * Robolectric tests that follow three ways into GameListActivity against the shared stub server: a
 * detail screen's provider link, a listed card's tag chip, and the discover tab's more link. Each
 * test takes the Intent the previous screen recorded and builds the list activity from it. It then
 * drives paging through loadAll, which scrolls until the GameListViewModel status reaches DONE.
 * Request counts only cover log entries after the index saved in `from`, so traffic from earlier
 * screens is ignored. The static helpers search view trees depth-first and return the first match
 * or null.
 */
package com.torveria.gameplatform.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J13: the provider link of a detail screen and a tag chip of a listed card open their game lists. */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
    /**
     * Shared by every test in the class; TestServer.get() supplies it once before any test runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void providerLinkAndTagChipListTheMatchingAppsPageByPage() throws Exception {
        DetailActivity detail = DetailActivityTest.openDetail(DetailActivityTest.starfall());
        // Under Robolectric the click only records the started Intent, so the test builds the next
        // activity itself from that Intent.
        detail.getMBinding().detailHeader.textView2.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(GameListViewModel.GameListType.PROVIDER_GAME.name(), intent.getStringExtra(GameListActivity.TYPE));

        // Saved before the list activity exists, so the counts below see only this list's
        // requests.
        int from = server.requestLog().size();
        GameListActivity providerList = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        assertEquals("Northwind Studio", providerList.getTitle().toString());
        List<String> titles = loadAll(providerList);
        // provider 1 has seven apps in the seed; a short first page, then the end of the list
        assertEquals(7, titles.size());
        // Exactly one page=1 request means all seven apps arrived in a single answer before the
        // list reported DONE.
        assertEquals(1, MainScreen.count(from, "/list?", "provider_id=1", "from=provider", "page=1"));

        // the tag chip "单机" (term 11) of a listed card: thirteen apps, so two pages
        View chip = findText(providerList.findViewById(R.id.recycler_view), "单机");
        // The chip is searched for inside the list's rows, so the cards must already be bound.
        assertNotNull(chip);
        chip.performClick();
        intent = shadowOf(providerList).getNextStartedActivity();
        assertEquals(GameListViewModel.GameListType.TAG_GAME.name(), intent.getStringExtra(GameListActivity.TYPE));
        from = server.requestLog().size();
        GameListActivity tagList = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        assertEquals("单机", tagList.getTitle().toString());
        titles = loadAll(tagList);
        assertEquals(13, titles.size());
        // Thirteen distinct titles rule out a page being appended twice.
        assertEquals(13, titles.stream().distinct().count());
        // Each of pages 1 to 3 is asked for exactly once: two pages hold the thirteen apps, and
        // the third request is also expected exactly once.
        for (int page = 1; page <= 3; page++) {
            assertEquals(1, MainScreen.count(from, "/cat?", "term=11", "page=" + page));
        }

        // pull to refresh asks for the first page again and shows it alone
        tagList.onRefresh();
        GameListViewModel vm = ViewModelProviders.of(tagList).get(GameListViewModel.class);
        MainScreen.until("refreshed", () -> vm.getMStatus().getValue() == CommonPageStatus.READY);
        // Two page=1 requests counted since `from`: the first load and the refresh.
        assertEquals(2, MainScreen.count(from, "/cat?", "term=11", "page=1"));
        // After the refresh the cards equal the first ten titles, so the refreshed page replaced
        // the loaded list instead of being appended to it.
        assertEquals(titles.subList(0, 10), vm.getMCard().getValue().stream().map(o -> ((V2NiceCard) o).title)
                .collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void discoverMoreLinkListsTheCategory() throws Exception {
        MainActivity main = MainScreen.start();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_discover);
        // A one-element array lets the lambda below store the view it finds, since locals captured
        // by a lambda must be effectively final.
        View[] more = new View[1];
        // Discover cards load asynchronously, so the test polls until a visible left_subtitle view
        // exists.
        MainScreen.until("a discover card with a more link",
                () -> (more[0] = shownWithId(main.findViewById(R.id.fragment_container), R.id.left_subtitle)) != null);
        more[0].performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameListViewModel.GameListType.CATEGORY_GAME.name(), intent.getStringExtra(GameListActivity.TYPE));
        int from = server.requestLog().size();
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        assertEquals("动作", list.getTitle().toString()); // category 1: six apps in the seed
        assertEquals(6, loadAll(list).size());
        // The trailing "&" keeps "term=1" from also matching term=11 or any other term starting
        // with 1.
        assertEquals(1, MainScreen.count(from, "/cat?", "term=1&", "page=1"));

        // sorting by hot asks the server for that order and shows it: most downloaded first
        shadowOf(list).clickMenuItem(R.id.action_sort_by_hot);
        GameListViewModel vm = ViewModelProviders.of(list).get(GameListViewModel.class);
        MainScreen.until("sorted", () -> vm.getMStatus().getValue() == CommonPageStatus.READY);
        assertEquals(1, MainScreen.count(from, "/cat?", "term=1&", "page=1", "sort=hot"));
        // With sort=hot the seed's most downloaded app in this category comes first.
        assertEquals("Rocket Race", ((V2NiceCard) vm.getMCard().getValue().get(0)).title);
    }

    /**
     * Pre-order depth-first search. A view with the id that isn't shown is skipped, but its
     * children are still searched. Returns null when nothing matches.
     */
    static View shownWithId(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls to the end until the list reports DONE; returns the card titles in order. */
    static List<String> loadAll(GameListActivity activity) throws Exception {
        // Polls the view model rather than the adapter, so the titles come straight from the
        // loaded card list.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        GameListViewModel vm = ViewModelProviders.of(activity).get(GameListViewModel.class);
        // At most ten rounds. Each round waits for the current request to finish, then scrolls to
        // the end to trigger the next page. The loop stops as soon as the status is DONE.
        for (int i = 0; i < 10 && vm.getMStatus().getValue() != CommonPageStatus.DONE; i++) {
            MainScreen.until("a page", () -> vm.getMStatus().getValue() != CommonPageStatus.RUNNING);
            MainScreen.scrollToEnd(list);
        }
        // Fails here if ten rounds were not enough to reach the end of the list.
        assertEquals(CommonPageStatus.DONE, vm.getMStatus().getValue());
        List<String> titles = new ArrayList<>();
        // Each card is cast to V2NiceCard, so any other card type in the list throws
        // ClassCastException.
        for (Object o : vm.getMCard().getValue()) titles.add(((V2NiceCard) o).title);
        return titles;
    }

    /**
     * contentEquals compares character content, so styled or spanned text matches too. The first
     * match in depth-first order is returned.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
