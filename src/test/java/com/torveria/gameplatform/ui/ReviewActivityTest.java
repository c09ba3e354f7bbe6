package com.torveria.gameplatform.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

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

import static org.junit.Assert.assertEquals;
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
        card.id = 103; // the seed gives app 103 twelve reviews: a full page and a part page
        card.title = "Tiny Farm";
        DetailActivity detail = DetailActivityTest.openDetail(card);
        new Launcher(detail).viewReviews(detail.getBasic());
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), intent.getComponent().getClassName());

        int from = server.requestLog().size();
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ActivityReviewBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = binding.recyclerView;
        Idle.until("12 reviews", () -> list.getAdapter().getItemCount() == 12);
        Thread.sleep(300);
        Idle.until("idle", () -> true);

        // page 1 (ten reviews), then page 2 (the last two); no page is asked for twice
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(1, Idle.count(server.requestLog(), from, "/reviews?", "post_id=103", "page=1"));
        assertEquals(1, Idle.count(server.requestLog(), from, "/reviews?", "post_id=103", "page=2"));
        assertEquals(2, Idle.count(server.requestLog(), from, "/reviews?", "post_id=103"));
    }
}
