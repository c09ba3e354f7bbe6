/*
 * Tests the detail screen against the stub server and holds helpers that the download tests reuse.
 * starfall builds a fixed card, and openDetail opens it through Launcher from a newly started main
 * screen. start builds the activity and waits for its view model and its separately inflated async
 * part, and login stores a session and keeps its token. Expected values are read from the server's
 * JSON for the same id, so each check compares what the screen shows with what the server sent.
 * The static controller and token carry state from these helpers to their callers, so start and
 * login must run before those fields are read.
 */
package com.torveria.gameplatform.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torveria.client.R;
import com.torveria.client.databinding.ActivityDetailAsyncBinding;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.components.custom.dialog.ImageDialog;
import com.torveria.gameplatform.components.custom.dialog.VideoDialog;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the detail screen opened from a home card, its bookmark, video and share actions. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void homeCardOpensItsDetailWithTheServersContent() throws Exception {
        MainActivity main = MainScreen.start();
        RecyclerView[] home = new RecyclerView[1];
        // The assignment inside the lambda keeps whatever findList returns. It stays null until
        // some list has more than one item and its first row laid out.
        MainScreen.until("home cards", () -> (home[0] = findList(main.findViewById(R.id.fragment_container))) != null);
        home[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The clicked card arrives as a serializable extra, and its id selects the server detail
        // to compare with.
        V2NiceCard card = (V2NiceCard) intent.getSerializableExtra(DetailActivity.APP_INFO);
        DetailActivity detail = start(intent);

        // Fetches the same detail the app loaded, so each assert below pairs a screen value with
        // the field it came from.
        JsonObject body = MainScreen.json("/wp-json/apiv2/detail?id=" + card.id).getAsJsonObject("body");
        assertEquals(body.getAsJsonObject("basic").get("title").getAsString(), detail.getMBinding().toolbar.getTitle().toString());
        ActivityDetailAsyncBinding async = asyncBinding(detail);
        assertEquals(body.getAsJsonArray("atlas").size(), async.detailHorImageList.horImageList.getAdapter().getItemCount());
        assertEquals(body.getAsJsonObject("text_info").get("text_details").getAsString(),
                async.textInfo.detailTextInfoContent.getText().toString());
        JsonObject stats = body.getAsJsonObject("review_stats");
        // The five-star bar's progress is the raw s5 count, not a share of the total.
        assertEquals(stats.getAsJsonObject("rating_review_counts").get("s5").getAsInt(), async.rating.star5.getProgress());
        assertEquals(stats.get("reviews_average_rating").getAsString(), async.rating.detailRating.getText().toString());
        assertEquals(body.getAsJsonArray("provider_others_infos").size(), async.providerList.detailProviderApplist.getAdapter().getItemCount());
        assertEquals(body.getAsJsonArray("related_infos").size(), async.recommendList.detailRecommentApplist.getAdapter().getItemCount());
        String version = body.getAsJsonObject("download").get("file_sign").getAsString();
        // file_sign is the version shown, such as "1.3". The header text is the version_name
        // string followed directly by it.
        assertTrue(version.matches("1\\.\\d+"));
        assertEquals(detail.getString(R.string.version_name) + version,
                ((TextView) async.getRoot().findViewById(R.id.textView14)).getText().toString());

        // the "more from this provider" link of the async part opens the provider's list
        async.providerList.detailProviderOther.performClick();
        // The click only records the next intent, which is read here and not started.
        assertEquals(GameListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // a screenshot opens the image viewer
        RecyclerView shots = async.detailHorImageList.horImageList;
        MainScreen.until("screenshot rows", () -> shots.findViewHolderForAdapterPosition(0) != null);
        shots.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        Dialog images = ShadowDialog.getLatestDialog();
        // The indicator reads position over total and starts at 1 for the first screenshot.
        assertEquals("1/" + body.getAsJsonArray("atlas").size(),
                ((TextView) images.findViewById(R.id.text_indicator)).getText().toString());
        // saving it where the gallery takes no image (Robolectric has no media store) says so
        images.findViewById(R.id.image_save).performClick();
        // The image is saved asynchronously, so the main looper is advanced in steps until the
        // failure toast appears.
        MainScreen.until("save answer", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); // Picasso's batch delay
            return "图片保存失败".equals(ShadowToast.getTextOfLatestToast());
        });

        // a legacy card (the favourites and rank rows hand these on) opens the same screen
        NormalGameCard legacy = new NormalGameCard();
        // V2NiceCard's id is narrowed to the int that NormalGameCard stores.
        legacy.setId((int) card.id);
        legacy.setName(card.title);
        new Launcher(main).viewDetail(legacy);
        DetailActivity second = start(shadowOf(main).getNextStartedActivity());
        assertEquals(card.title, second.getMBinding().toolbar.getTitle().toString());
    }

    @Test
    public void bookmarkFollowsTheServerAndVideoAndShareWork() throws Exception {
        DetailActivity detail = openDetail(starfall());
        // Logging in after the screen has opened means the bookmark action has to pick up the
        // session stored later.
        login();
        int from = server.requestLog().size();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmark));
        // Polls until the view model's bookmark flag turns true, which happens after the like call
        // has answered.
        MainScreen.until("liked", () -> Boolean.TRUE.equals(detail.mViewModel.getMBookmark().getValue().is_favorites));
        assertEquals(1, MainScreen.count(from, "/like?", "id=101", "action=like"));
        // The server's detail for this token must show the favourite as stored, not only the local
        // flag.
        assertTrue(MainScreen.json("/wp-json/apiv2/detail?id=101&access_token=" + token).getAsJsonObject("body")
                .getAsJsonObject("bookmark").get("is_favorites").getAsBoolean());
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmark));
        MainScreen.until("unliked", () -> !detail.mViewModel.getMBookmark().getValue().is_favorites);
        // Each toggle sends exactly one request: first like, then dislike.
        assertEquals(1, MainScreen.count(from, "/like?", "id=101", "action=dislike"));

        // play, mute toggle, full screen with rotation
        detail.getMBinding().enterPlay.performClick();
        // The player is created only after play is pressed, so the test waits for it before the
        // checks.
        MainScreen.until("player", () -> detail.getMVideoPlayer() != null);
        assertTrue(detail.getMVideoPlayer().getPlayWhenReady());
        assertEquals(detail.getMVideoPlayer(), detail.getMBinding().videoView.getPlayer());
        // Playback starts muted, and each click on vol_off switches the volume between 0 and 1.
        assertEquals(0f, detail.getMVideoPlayer().getVolume(), 0.001f); // as the mute icon shows
        detail.findViewById(R.id.vol_off).performClick();
        assertEquals(1f, detail.getMVideoPlayer().getVolume(), 0.001f);
        detail.findViewById(R.id.vol_off).performClick();
        assertEquals(0f, detail.getMVideoPlayer().getVolume(), 0.001f);
        // leaving the screen pauses the video, returning plays it on
        controller.pause().stop();
        assertFalse(detail.getMVideoPlayer().getPlayWhenReady());
        controller.restart().resume();
        assertTrue(detail.getMVideoPlayer().getPlayWhenReady());
        detail.findViewById(R.id.full_screen).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video instanceof VideoDialog);
        View rotate = video.findViewById(R.id.rotation_screen);
        assertEquals(View.VISIBLE, rotate.getVisibility());
        rotate.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        video.dismiss();
        // The always-true poll only runs pending main-thread work, so the dismissal can restore
        // portrait.
        MainScreen.until("dismissed", () -> true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());

        // share sheet offers the app's link
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
        // This sheet entry fires a chooser, and the actual share intent sits in its EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageView3).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/info/101.html"));
    }

    @Test
    public void screenshotThatMovedOpensTheViewerAtItself() throws Exception {
        DetailActivity detail = openDetail(starfall());
        RecyclerView shots = asyncBinding(detail).detailHorImageList.horImageList;
        MainScreen.until("screenshot rows", () -> shots.findViewHolderForAdapterPosition(0) != null);
        // a refresh answers with one more screenshot in front of the two shown
        JsonObject body = MainScreen.json("/wp-json/apiv2/detail?id=101").getAsJsonObject("body");
        // Builds a new atlas with one more image in front of the server's two. The detail is then
        // pushed into the view model, as a refresh answer would be.
        JsonArray atlas = new JsonArray();
        atlas.add(server.baseUrl() + "/img/background.png");
        atlas.addAll(body.getAsJsonArray("atlas"));
        body.add("atlas", atlas);
        detail.mViewModel.getMDetail().setValue(new Gson().fromJson(body, V2AppDetail.class));
        MainScreen.until("three screenshots", () -> shots.getAdapter().getItemCount() == 3
                && shots.findViewHolderForAdapterPosition(1) != null);
        shots.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.view_pager);
        // The viewer must open at position 1 of the new list, where the clicked screenshot now
        // sits.
        assertEquals(1, pager.getCurrentItem());
    }

    // ---- shared with the other detail-area tests ----

    static String token;
    /** The controller of the detail screen that start opened last. */
    static ActivityController<DetailActivity> controller;

    /**
     * Card 101, package com.torveria.demo.starfall, version 1. The download tests build the task
     * tag from these as package_version, which gives com.torveria.demo.starfall_1.
     */
    static V2NiceCard starfall() {
        V2NiceCard card = new V2NiceCard();
        card.id = 101;
        card.title = "Starfall City";
        card.package_id = "com.torveria.demo.starfall";
        card.version_code = 1;
        card.create_date = "2018-01-01 10:00:00";
        card.modified_date = "2018-03-01 12:00:00";
        card.provider = new NormalGameCard.Provider();
        card.provider.setProvider_id(1);
        card.provider.setProvider_name("Northwind Studio");
        return card;
    }

    /** Launcher.viewDetail(card) from the main screen, then waits for the detail and its async part. */
    static DetailActivity openDetail(V2NiceCard card) throws Exception {
        // Every call starts a new MainActivity, so each opening goes through its own main screen.
        MainActivity main = MainScreen.start();
        new Launcher(main).viewDetail(card);
        // Launcher only records the intent, and start builds the activity from it.
        return start(shadowOf(main).getNextStartedActivity());
    }

    static DetailActivity start(Intent intent) throws Exception {
        // Fails early if the launcher picked another activity.
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Kept in the static field so that tests can drive the lifecycle of the screen opened
        // last.
        controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = controller.get();
        // The screen counts as ready once the view model holds the detail and nest has its async
        // child.
        MainScreen.until("detail", () -> detail.mViewModel.getMDetail().getValue() != null
                && detail.getMBinding().nest.getChildCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // binding frames
        return detail;
    }

    static ActivityDetailAsyncBinding asyncBinding(DetailActivity detail) {
        // The async part is nest's first child. A null binding fails here instead of at a later
        // field access.
        ActivityDetailAsyncBinding b = DataBindingUtil.getBinding(detail.getMBinding().nest.getChildAt(0));
        assertNotNull(b);
        return b;
    }

    static RecyclerView findList(View v) {
        // Accepts a list only with more than one item and a laid-out first row, so empty or
        // one-item lists are passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 1
                && ((RecyclerView) v).findViewHolderForAdapterPosition(0) != null) return (RecyclerView) v;
        // Searches children depth first, returns the first match, and returns null if nothing
        // qualifies.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Logs in as the seed's first user, the way LoginActivity stores a session. */
    static void login() throws Exception {
        TorveriaUser user = MainScreen.login("13800000001");
        // The token is kept for requests made directly in asserts, such as the detail URL with
        // access_token.
        token = user.getAccessToken();
        ((BasicApp) RuntimeEnvironment.getApplication()).getUm().getUser().setValue(user);
    }
}
