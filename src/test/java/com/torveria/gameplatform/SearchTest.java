/*
 * Robolectric test of the toolbar search. Expanding the search item swaps in the search page and
 * hides the bottom navigation. Submitting a query shows results paged from the stub server, and
 * typed text brings back earlier queries as suggestions. Collapsing the item returns to the tab
 * that was open. Expected titles are fetched from the server directly; settle, submit and
 * suggestions drive the SearchView and read its state.
 */
package com.torveria.gameplatform;

import android.arch.lifecycle.ViewModelProviders;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;

import com.torveria.client.R;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.fragment.RankFragment;
import com.torveria.gameplatform.fragment.SearchFragment;
import com.torveria.gameplatform.fragment.SearchResultFragment;
import com.torveria.gameplatform.fragment.SearchViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.torveria.gameplatform.MainActivityTest.page;
import static com.torveria.gameplatform.MainActivityTest.tab;
import static com.torveria.gameplatform.MainActivityTest.titles;
import static com.torveria.gameplatform.MainActivityTest.toolbarMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the toolbar search with recent suggestions, results paged from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Starts the stub server before the Application exists, so the app talks to it.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * Runs main-looper tasks due within the next half second, not only those already pending, so
     * delayed work after expanding or collapsing the action view has run.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Passing true submits the query; after idling, the container holds a SearchResultFragment
     * whose view model is read. The wait ends once the status leaves RUNNING, so the result can be
     * READY or DONE.
     */
    static SearchViewModel submit(MainActivity m, SearchView view, String words) throws Exception {
        view.setQuery(words, true);
        MainScreen.idle();
        SearchViewModel vm = ViewModelProviders.of((SearchResultFragment) page(m)).get(SearchViewModel.class);
        MainScreen.until("results", () -> vm.getMStatus().getValue() != CommonPageStatus.RUNNING);
        return vm;
    }

    /**
     * Reads "suggest_text_1" from each row of the adapter's current cursor until moveToPosition
     * fails; a null cursor gives an empty list.
     */
    static List<String> suggestions(SearchView view) {
        List<String> out = new ArrayList<>();
        Cursor c = view.getSuggestionsAdapter().getCursor();
        for (int i = 0; c != null && c.moveToPosition(i); i++) out.add(c.getString(c.getColumnIndex("suggest_text_1")));
        return out;
    }

    @Test
    public void searchSuggestsEarlierQueriesListsMatchesAndReturnsToTheTab() throws Exception {
        MainActivity m = MainScreen.start();
        // The search starts from the rank tab, so the final check can show that collapsing
        // restores this tab and not home.
        tab(m, R.id.navigation_rank);
        View nav = m.findViewById(R.id.navigation);
        MenuItem item = toolbarMenu(m).findItem(R.id.action_search);
        item.expandActionView();
        settle();
        assertTrue(page(m) instanceof SearchFragment);
        assertEquals(View.GONE, nav.getVisibility());
        SearchView view = (SearchView) item.getActionView();

        String words = "单机";
        List<String> expected = new ArrayList<>();
        // The server's first two result pages, which is what one load plus one scroll should show;
        // the non-ASCII words are URL-encoded for the request.
        for (int p = 1; p <= 2; p++) {
            expected.addAll(titles(MainScreen.json("/wp-json/apiv2/search?words=" + URLEncoder.encode(words, "UTF-8")
                    + "&page=" + p).getAsJsonArray("body")));
        }
        SearchViewModel vm = submit(m, view, words);
        assertEquals(expected.subList(0, 10), titles(vm.getMResults().getValue()));
        RecyclerView list = MainScreen.find(page(m).getView(), RecyclerView.class);
        MainScreen.until("rows", () -> list.getChildCount() > 0);
        MainScreen.scrollToEnd(list);
        // Both conditions must hold: more than 10 results, and no request still running, so the
        // second page has fully arrived.
        MainScreen.until("second page", () -> vm.getMResults().getValue().size() > 10
                && vm.getMStatus().getValue() != CommonPageStatus.RUNNING);
        assertEquals(expected, titles(vm.getMResults().getValue()));
        MainScreen.idle();
        // The adapter holds one extra item after the results, the status row.
        assertEquals(expected.size(), list.getAdapter().getItemCount() - 1); // and the status row
        MainScreen.scrollToEnd(list);
        // Scrolling again makes sure the last result's row is bound before its title is read.
        assertEquals(expected.get(expected.size() - 1), ((android.widget.TextView) list.findViewHolderForAdapterPosition(
                expected.size() - 1).itemView.findViewById(R.id.title)).getText().toString());

        // each change of the text closes the suggestions it replaces
        Cursor shown = view.getSuggestionsAdapter().getCursor();
        // Passing false changes the text without submitting; the cursor shown before must already
        // be closed right after the call.
        view.setQuery("单", false);
        assertTrue(shown.isClosed());

        // the saved query is offered while typing
        MainScreen.until("saved query", () -> {
            view.setQuery("单", false);
            return suggestions(view).contains(words);
        });

        // A query with no results ends in DONE with an empty adapter, so no status row is shown
        // either.
        SearchViewModel none = submit(m, view, "zzqq");
        assertEquals(CommonPageStatus.DONE, none.getMStatus().getValue());
        assertEquals(0, MainScreen.find(page(m).getView(), RecyclerView.class).getAdapter().getItemCount());

        // Collapsing must bring the navigation back and restore the rank page that was open
        // before.
        item.collapseActionView();
        settle();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertTrue(page(m) instanceof RankFragment);
    }
}
