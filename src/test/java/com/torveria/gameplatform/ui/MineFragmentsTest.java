/*
 * Robolectric tests for profile pages that are shown directly from their newInstance in
 * MainActivity's fragment container: reviews, my games, favourites, my topics and my replies.
 * Before each test, a user is logged in through the stub server and stored in the app's user
 * manager, then MainActivity starts. The test waits for the start-up session refresh to replace
 * the access token and keeps the new one in `token` for its direct API calls. View models come
 * from MainActivity's scope, so the pages and the test read the same LiveData. Request counts only
 * cover log entries after `from`.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.torveria.client.R;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.api.ApiResponse;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.MainReviewResponse;
import com.torveria.gameplatform.fragment.ReviewFragment;
import com.torveria.gameplatform.fragment.profile.FaviGameFragment;
import com.torveria.gameplatform.fragment.profile.GameFragment;
import com.torveria.gameplatform.fragment.profile.GameLibFragment;
import com.torveria.gameplatform.fragment.profile.MineReplyFragment;
import com.torveria.gameplatform.fragment.profile.MineReplyViewModel;
import com.torveria.gameplatform.fragment.profile.MineTopicFragment;
import com.torveria.gameplatform.fragment.profile.MineTopicViewModel;
import com.torveria.gameplatform.fragment.profile.ReviewListFragment;
import com.torveria.gameplatform.fragment.viewmodel.FaviGameViewModel;
import com.torveria.gameplatform.fragment.viewmodel.GameViewModel;
import com.torveria.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25–J29: the profile pages nothing opens, each shown from its newInstance inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentsTest {
    private static StubServer server;
    /**
     * Started again for each test in startLoggedIn.
     */
    private MainActivity main;
    /**
     * The refreshed access token, used when seeding data with direct requests.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void startLoggedIn() throws Exception {
        // Stored in the user manager before MainActivity starts, so the activity finds an existing
        // session.
        TorveriaUser user = MainScreen.login("13800000004");
        ((BasicApp) RuntimeEnvironment.getApplication()).getUm().getUser().setValue(user);
        main = MainScreen.start();
        // MainActivity refreshes a stored session on start: the requests below use the new token
        MainScreen.until("session refreshed", () -> !user.getAccessToken().equals(
                ((BasicApp) main.getApplication()).getUm().getUser().getValue().getAccessToken()));
        // Read only after the token changed, so it holds the refreshed value.
        token = ((BasicApp) main.getApplication()).getUm().getUser().getValue().getAccessToken();
    }

    @Test
    public void twoReviewsInOneActivityAreStoredAndListedInReviewsAndMyReviews() throws Exception {
        String[] texts = new String[2];
        for (int i = 0; i < 2; i++) { // a second dialog in the same activity must not close at once
            // The first round reviews app 105 with 4 stars, the second reviews app 106 with 3
            // stars.
            int id = 105 + i, rating = 4 - i;
            ReviewFragment dialog = ReviewFragment.newInstance(String.valueOf(id));
            dialog.show(main.getSupportFragmentManager(), "review");
            // Lets the dialog's show transaction run so its view exists before fields are set.
            MainScreen.idle();
            assertTrue(dialog.isAdded());
            // nanoTime makes the text unique on the shared server, so the list checks cannot match
            // an older review.
            texts[i] = rating + "星 " + System.nanoTime();
            ((RatingBar) dialog.getView().findViewById(R.id.rating)).setRating(rating);
            ((EditText) dialog.getView().findViewById(R.id.content)).setText(texts[i]);
            int from = server.requestLog().size();
            dialog.getView().findViewById(R.id.submit).performClick();
            assertTrue(!dialog.getView().findViewById(R.id.submit).isEnabled()); // RUNNING locks the form
            MainScreen.until("dismissed", () -> !dialog.isAdded());
            // One submit sends exactly one preview request carrying this rating and app id.
            assertEquals(1, MainScreen.count(from, "/preview?", "type=review", "rating=" + rating, "download_id=" + id));

            String text = texts[i];
            LiveData<ApiResponse<MainReviewResponse>> reviews = ((BasicApp) main.getApplication()).getRepository().getReviews(id, 0);
            // The empty forever-observer keeps the LiveData active, so its value gets filled and
            // can be polled.
            reviews.observeForever(r -> { });
            // The review just sent is expected first in the app's list.
            MainScreen.until("J24 lists it", () -> reviews.getValue() != null
                    && text.equals(reviews.getValue().get().getReviews().get(0).getContent()));
        }

        RecyclerView list = list(show(ReviewListFragment.Companion.newInstance()).getView());
        // The my-reviews page must show both texts; containsAll ignores order and other entries.
        MainScreen.until("J28 lists both", () -> MainScreen.texts(list).containsAll(java.util.Arrays.asList(texts)));
    }

    @Test
    public void aReviewWithoutStarsIsRefusedAndTheDialogStaysOpenToSendAgain() throws Exception {
        ReviewFragment dialog = ReviewFragment.newInstance("106");
        dialog.show(main.getSupportFragmentManager(), "review");
        MainScreen.idle();
        ((EditText) dialog.getView().findViewById(R.id.content)).setText("no stars chosen yet");
        View submit = dialog.getView().findViewById(R.id.submit);
        int from = server.requestLog().size();
        submit.performClick(); // the server refuses rating 0
        // Waits for either outcome: the button is enabled again after a refusal, or the dialog is
        // dismissed after success.
        MainScreen.until("answer", () -> submit.isEnabled() || !dialog.isAdded());
        // Still added here means the refusal path was taken and the form was unlocked for a second
        // try.
        assertTrue(dialog.isAdded());
        ((RatingBar) dialog.getView().findViewById(R.id.rating)).setRating(5);
        submit.performClick();
        MainScreen.until("dismissed", () -> !dialog.isAdded());
        // Each rating was sent exactly once: the refused 0, then 5.
        assertEquals(1, MainScreen.count(from, "/preview?", "rating=0", "download_id=106"));
        assertEquals(1, MainScreen.count(from, "/preview?", "rating=5", "download_id=106"));
    }

    @Test
    public void myGamesAndFavouritesListPageAfterPage() throws Exception {
        for (int id = 101; id <= 112; id++) { // 12 reviewed and 12 liked apps: a full page and two more
            // Seeded through direct API calls with the refreshed token, so the pages below have 12
            // entries to list.
            MainScreen.json("/wp-json/api/preview?type=review&rating=3&content=ok&download_id=" + id + "&access_token=" + token);
            MainScreen.json("/wp-json/apiv2/like?id=" + id + "&action=like&access_token=" + token);
        }
        int from = server.requestLog().size();
        GameFragment games = (GameFragment) show(GameFragment.newInstance());
        // GameFragment hosts GameLibFragment as a child. The test waits until that child has a
        // view.
        MainScreen.until("library page", () -> child(games, GameLibFragment.class) != null);
        GameViewModel gameVm = ViewModelProviders.of(main).get(GameViewModel.class);
        scrollToEnd(list(child(games, GameLibFragment.class).getView()), gameVm.getMStatus(), gameVm.getMItems());
        // At least 12, not exactly 12: only the lower bound is checked for the games list.
        assertTrue(gameVm.getMItems().getValue().size() >= 12);
        // The trailing "&" keeps page=1 from also matching page=10 and above.
        assertEquals(1, MainScreen.count(from, "/mine/games?", "access_token=" + token, "page=1&"));
        assertEquals(1, MainScreen.count(from, "/mine/games?", "access_token=" + token, "page=2&"));

        RecyclerView favourites = list(show(FaviGameFragment.Companion.newInstance()).getView());
        FaviGameViewModel faviVm = ViewModelProviders.of(main).get(FaviGameViewModel.class);
        scrollToEnd(favourites, faviVm.getMStatus(), faviVm.getMItems());
        // Favourites must equal the 12 liked apps exactly.
        assertEquals(12, faviVm.getMItems().getValue().size());
        assertEquals(1, MainScreen.count(from, "/mine/farvirates?", "page=1&"));
        assertEquals(1, MainScreen.count(from, "/mine/farvirates?", "page=2&"));
    }

    @Test
    public void myGamesPageKeepsNoObserverOnceItsViewIsGone() throws Exception {
        Fragment lib = show(GameLibFragment.Companion.newInstance());
        GameViewModel vm = ViewModelProviders.of(main).get(GameViewModel.class);
        // a pager detaches a page it scrolled away from: the retained page loses only its view
        main.getSupportFragmentManager().beginTransaction().detach(lib).commitNow();
        assertFalse(vm.getMItems().hasObservers());
        assertFalse(vm.getMStatus().hasObservers());
    }

    @Test
    public void myTopicsAndRepliesListOncePerRefresh() throws Exception {
        // The expected counts come from the same endpoints the pages use.
        int topics = MainScreen.json("/wp-json/api/mine/bbs?type=topic&page=1&access_token=" + token).getAsJsonArray("infos").size();
        int replies = MainScreen.json("/wp-json/api/mine/bbs?type=reply&page=1&access_token=" + token)
                .getAsJsonObject("info").getAsJsonArray("replies").size();
        assertTrue(topics > 0 && replies > 0);

        MineTopicFragment topicPage = (MineTopicFragment) show(MineTopicFragment.Companion.newInstance());
        MineTopicViewModel topicVm = ViewModelProviders.of(main).get(MineTopicViewModel.class);
        MainScreen.until("my topics", () -> topicVm.getData().getValue().size() == topics);
        topicPage.onRefresh(); // pull to refresh
        MainScreen.until("refreshed", () -> topicVm.getStatus().getValue() == CommonPageStatus.DONE);
        assertEquals(topics, topicVm.getData().getValue().size());
        // The first topic's post_title from the API must appear among the page's texts.
        assertTrue(MainScreen.texts(topicPage.getView()).contains(
                MainScreen.json("/wp-json/api/mine/bbs?type=topic&page=1&access_token=" + token).getAsJsonArray("infos")
                        .get(0).getAsJsonObject().getAsJsonObject("basic").get("post_title").getAsString()));

        int from = server.requestLog().size();
        MineReplyFragment replyPage = (MineReplyFragment) show(MineReplyFragment.Companion.newInstance());
        MineReplyViewModel replyVm = ViewModelProviders.of(main).get(MineReplyViewModel.class);
        MainScreen.until("my replies", () -> replyVm.getStatus().getValue() == CommonPageStatus.DONE
                && replyVm.getData().getValue().size() == replies);
        replyPage.onRefresh();
        // Two reply requests since `from`: the first load and the refresh.
        MainScreen.until("refreshed", () -> MainScreen.count(from, "/mine/bbs?", "type=reply") == 2
                && replyVm.getStatus().getValue() == CommonPageStatus.DONE);
        assertEquals(replies, replyVm.getData().getValue().size());
        assertEquals(2, MainScreen.count(from, "/mine/bbs?", "type=reply", "access_token=" + token));
        show(MineReplyFragment.Companion.newInstance()); // shown again, the page gets the login state once more
        MainScreen.until("settled", () -> replyVm.getStatus().getValue() != CommonPageStatus.RUNNING);
        // The count stays at two: a new page over the activity-scoped view model does not request
        // again.
        assertEquals(2, MainScreen.count(from, "/mine/bbs?", "type=reply"));
    }

    private Fragment show(Fragment fragment) {
        // commitNow runs the replace at once, so the fragment's view exists when this returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        MainScreen.idle();
        return fragment;
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        // Only a child that has a view counts, so a child without a view is skipped.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return f;
        return null;
    }

    private static RecyclerView list(View page) {
        // Each page is expected to have a RecyclerView with id recycler_view.
        return page.findViewById(R.id.recycler_view);
    }

    /** Scrolls to the end after each answered page until the list stops growing. */
    private static void scrollToEnd(RecyclerView list, LiveData<CommonPageStatus> status, LiveData<? extends List<?>> items) throws Exception {
        // Starting at -1 makes the first round always run. The loop ends when a round leaves the
        // size unchanged, and after six rounds at most.
        int last = -1;
        for (int i = 0; i < 6 && items.getValue().size() != last; i++) {
            // Also waits for at least one item, so an empty list makes this wait fail instead of
            // ending the loop.
            MainScreen.until("a page", () -> status.getValue() != CommonPageStatus.RUNNING && items.getValue().size() > 0);
            // For example, sizes 10 and then 12 run two rounds. The third check finds 12 again and
            // stops.
            last = items.getValue().size();
            MainScreen.scrollToEnd(list);
            MainScreen.until("answer", () -> status.getValue() != CommonPageStatus.RUNNING);
        }
    }
}
