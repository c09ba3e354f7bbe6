/*
 * Robolectric tests for the review list. Each test opens DetailActivity through
 * DetailActivityTest, gets ReviewActivity's intent from Launcher.viewReviews, builds the activity
 * from that intent, and reaches its RecyclerView through the layout's data binding. The first test
 * counts review requests in the server log from an index taken just before the activity is built.
 * The second points the app at a host nobody answers, rebuilds the repository, and restores both
 * in finally.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.torveria.gameplatform.MainScreen;
import com.torveria.client.databinding.ActivityReviewBinding;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: Launcher.viewReviews opens ReviewActivity, which pages through the app's reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void viewReviewsListsEveryPageOnce() throws Exception {
        V2NiceCard card = DetailActivityTest.starfall();
        card.id = 103; // the seed gives app 103 23 reviews: two full pages and a part page
        card.title = "Tiny Farm";
        DetailActivity detail = DetailActivityTest.openDetail(card);
        // getBasic() supplies the card whose reviews are opened.
        new Launcher(detail).viewReviews(detail.getBasic());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), intent.getComponent().getClassName());

        // The index is taken before the activity is built, so only this screen's requests are
        // counted.
        int from = server.requestLog().size();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        // The first child of the content view is the layout root, and findBinding returns the
        // binding attached to it.
        ActivityReviewBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = binding.recyclerView;
        // Each poll scrolls to the last row, which makes the list ask for the next page until all
        // 23 reviews are in.
        MainScreen.until("23 reviews", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // reading down the list
            return list.getAdapter().getItemCount() == 23;
        });
        // The sleep and drain let any late request, such as an empty page 4, reach the log before
        // the pages are counted.
        Thread.sleep(300);
        MainScreen.until("idle", () -> true);

        // pages 1 and 2 (ten reviews each), page 3 (the last three), at most an empty page 4;
        // no page is asked for twice
        assertEquals(23, list.getAdapter().getItemCount());
        List<String> pages = server.requestLog().subList(from, server.requestLog().size()).stream()
                .filter(r -> r.contains("/reviews?") && r.contains("post_id=103"))
                .map(r -> r.replaceAll(".*page=(\\d+).*", "$1")).collect(Collectors.toList());
        assertEquals(pages.size(), new HashSet<>(pages).size());
        assertTrue(pages.containsAll(Arrays.asList("1", "2", "3")));
    }

    @Test
    public void reviewsThatCannotBeFetchedShowAnEmptyList() throws Exception {
        DetailActivity detail = DetailActivityTest.openDetail(DetailActivityTest.starfall());
        new Launcher(detail).viewReviews(detail.getBasic());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        System.setProperty("torveria.host", "http://127.0.0.1:1"); // the server cannot be reached now
        TestServer.freshRepository(detail.getApplication());
        try {
            ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
            // The wait is for a list to be published at all, even though its load failed.
            ReviewViewModel vm = ViewModelProviders.of(activity).get(ReviewViewModel.class);
            MainScreen.until("answer", () -> vm.getPagedList(0).getValue() != null);
            ActivityReviewBinding binding = DataBindingUtil.findBinding(
                    ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            assertEquals(0, binding.recyclerView.getAdapter().getItemCount());
        } finally {
            // This runs even when an assertion fails, so later tests do not keep a repository made
            // while the host was unreachable.
            TestServer.get();
            TestServer.freshRepository(detail.getApplication());
        }
    }
}
