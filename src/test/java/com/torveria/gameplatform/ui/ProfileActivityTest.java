/*
 * Robolectric tests that drive the profile tab against the stub server. Each test gets a
 * MainActivity from LoginActivityTest.profileTab, usually puts a session into um(), and follows
 * each started intent to the next screen with next() or openProfile(). What a screen shows is
 * compared with answers fetched straight from the server through MainScreen.json. Request counts
 * start from the log size taken just before an action, so they cover only the requests that action
 * caused. openProfile keeps the profile screen's controller in profileCtl, and the edit test later
 * uses it to pause and resume that screen.
 */
package com.torveria.gameplatform.ui;

import static com.torveria.gameplatform.MainScreen.um;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torveria.client.R;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.ui.user.FavouriteActivity;
import com.torveria.gameplatform.ui.user.ui.favourite.FavouriteViewModel;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;
import android.arch.lifecycle.ViewModelProviders;
import com.torveria.stubserver.StubServer;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17–J20: own profile, profile edit, favourites and version history, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    /** The profile tab, then a phone login's session stored as LoginActivity stores it. */
    static MainActivity loggedInTab(String phone) throws Exception {
        MainActivity main = LoginActivityTest.profileTab();
        // setValue, unlike postValue, applies at once, so the session is already in place before
        // the caller clicks anything.
        um().getUser().setValue(MainScreen.login(phone));
        return main;
    }

    /** A v2 answer's body, fetched with the session's token. */
    static JsonObject me() throws Exception {
        // This needs a session in um(), or getValue() is null and the call throws. Screens are
        // checked against the server's own record of the user, not against fixed values.
        return MainScreen.json("/wp-json/apiv2/user?id=me&access_token=" + um().getUser().getValue().getAccessToken())
                .getAsJsonObject("body");
    }

    /**
     * getNextStartedActivity takes the newest started intent off the queue. If from started
     * nothing, the intent is null and getComponent throws. setup() runs the create, start and
     * resume steps with that intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This is overwritten by each openProfile. The edit test reads it after editing to pause and
     * resume the profile screen.
     */
    static ActivityController<ProfileActivity> profileCtl;

    static ProfileActivity openProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.username).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        profileCtl = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        ProfileActivity profile = profileCtl.get();
        // The name is filled only when the server's answer arrives, so reading it earlier would
        // see an empty string.
        MainScreen.until("profile shown", () -> !text(profile, R.id.username).isEmpty());
        return profile;
    }

    @Test
    public void profileShowsTheServersUserCopiesItsIdAndLogsOut() throws Exception {
        MainActivity main = loggedInTab("13800000003");
        ProfileActivity profile = openProfile(main);
        JsonObject me = me();
        assertEquals(me.get("display_name").getAsString(), text(profile, R.id.username));
        // The registration time is shown followed by a fixed suffix.
        assertEquals(me.get("user_registered").getAsString() + ": 注册", text(profile, R.id.register_time));
        assertEquals(me.get("favorite_count").getAsString(), text(profile, R.id.fav_num));

        // Clicking the id copies it to the system clipboard as the first item of the primary clip.
        profile.findViewById(R.id.userid).performClick();
        ClipboardManager clip = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.get("id").getAsString(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(profile).clickMenuItem(R.id.action_logout);
        assertTrue(profile.isFinishing());
        assertEquals(Boolean.FALSE, um().getLogind().getValue());
        // Polled, because the tab may switch back to the login hint only after the click returns.
        MainScreen.until("login hint", () -> "点击头像登入/注册账户".equals(text(main, R.id.username)));
    }

    @Test
    public void refusedProfileAnswerLeavesTheScreenBlank() throws Exception {
        MainActivity main = LoginActivityTest.profileTab();
        // The server refuses this token, so the profile answer carries no user.
        um().getUser().setValue(new TorveriaUser("revoked", "revoked", 1, 0));
        int from = server.requestLog().size();
        main.findViewById(R.id.username).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        // Both conditions are needed. The request shows up in the log before its answer is
        // applied, and fav_num only becomes non-empty once the answer is handled.
        MainScreen.until("profile answer", () -> MainScreen.count(from, "user?id=me") > 0
                && !text(profile, R.id.fav_num).isEmpty());
        assertEquals("", text(profile, R.id.username));
        assertEquals("0", text(profile, R.id.fav_num));
        // A refused answer leaves the screen open and blank; it does not close the screen.
        assertTrue(!profile.isFinishing());
    }

    @Test
    public void profileEditChangesNicknameAndUploadsTheCroppedAvatar() throws Exception {
        MainActivity main = loggedInTab("13800000004");
        ProfileActivity profile = openProfile(main);
        shadowOf(profile).clickMenuItem(R.id.action_edit_profile);
        ProfileEditActivity edit = next(profile, ProfileEditActivity.class);
        Fragment fragment = edit.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView nickname = edit.findViewById(R.id.edit_nickname);

        int from = server.requestLog().size();
        // A nickname made only of spaces must not be sent.
        nickname.setText("   ");
        edit.findViewById(R.id.profile_edit_sync).performClick();
        // Pending work is drained first, so a request, if the click had made one, would already be
        // in the log.
        MainScreen.idle();
        assertEquals(0, MainScreen.count(from, "modify_userdata"));

        nickname.setText("新昵称");
        edit.findViewById(R.id.profile_edit_sync).performClick();
        // The new name reaches both the user_info LiveData and the server's record.
        MainScreen.until("new nickname", () -> "新昵称".equals(um().getUser_info().getValue().display_name));
        assertEquals("新昵称", me().get("display_name").getAsString());

        // The picker, then uCrop, each answer through the fragment's onActivityResult.
        String before = um().getUser_info().getValue().user_avatar;
        // The avatar click starts a picker for a result. Its answer, and uCrop's after it, go
        // through the fragment's onActivityResult.
        edit.findViewById(R.id.avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The picked image is an 8x8 PNG written into the cache directory.
        Uri picked = Uri.fromFile(png(new File(edit.getCacheDir(), "picked.png")));
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        // UCropActivity never runs under the test, so the PNG it would write is created at the
        // output URI the app chose.
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        png(new File(out.getPath()));
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        MainScreen.until("new avatar", () -> !before.equals(um().getUser_info().getValue().user_avatar));
        // Exactly one upload POST is made for the one crop result.
        assertEquals(1, MainScreen.count(from, "POST /wp-json/apiv2/upload_avatar"));
        assertEquals(me().get("user_avatar").getAsString(), um().getUser_info().getValue().user_avatar);
        // The fragment stays attached after both results are delivered.
        assertTrue(fragment.isAdded());

        edit.finish();
        // Pausing and resuming the profile screen must make it read the profile again, so the
        // nickname edited above appears.
        profileCtl.pause().resume();
        MainScreen.until("profile shows new name", () -> "新昵称".equals(text(profile, R.id.username)));
    }

    @Test
    public void favouritesListTheLikedAppsPaged() throws Exception {
        MainActivity main = loggedInTab("13800000005");
        String token = um().getUser().getValue().getAccessToken();
        // Two pages of the app list give enough distinct ids to like more than one favourites
        // page.
        JsonArray apps = MainScreen.json("/wp-json/apiv2/list?page=1").getAsJsonArray("body");
        apps.addAll(MainScreen.json("/wp-json/apiv2/list?page=2").getAsJsonArray("body"));
        List<Long> liked = new ArrayList<>();
        // At most 12 apps are liked. Ids that repeat across the two pages are skipped.
        for (int i = 0; liked.size() < 12 && i < apps.size(); i++) {
            long id = apps.get(i).getAsJsonObject().get("id").getAsLong();
            if (liked.contains(id)) continue;
            MainScreen.json("/wp-json/apiv2/like?action=like&id=" + id + "&access_token=" + token);
            // Each new id goes to the front, so liked runs from the newest like to the oldest, the
            // order the favourites list is expected to show.
            liked.add(0, id);
        }
        // More than 10 likes means the favourites need a second page, since the first page holds
        // at least 10 rows.
        assertTrue(liked.size() > 10);
        ProfileActivity profile = openProfile(main);
        MainScreen.until("favourite count", () -> String.valueOf(liked.size()).equals(text(profile, R.id.fav_num)));
        int from = server.requestLog().size();
        profile.findViewById(R.id.fav_num).performClick();
        FavouriteActivity fav = next(profile, FavouriteActivity.class);
        RecyclerView list = fav.findViewById(R.id.list);
        MainScreen.until("first page", () -> list.getAdapter().getItemCount() >= 10);
        // Scrolling to the last row makes the list ask for the next page. This is tried at most 20
        // times, and until(() -> true) lets posted work run between scrolls.
        for (int i = 0; list.getAdapter().getItemCount() < liked.size() && i < 20; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            MainScreen.until("layout", () -> true);
        }
        MainScreen.until("second page", () -> list.getAdapter().getItemCount() == liked.size());
        List<Long> shown = new ArrayList<>();
        // ViewModelProviders.of on the same activity returns the view model the screen already
        // holds, so this reads the list that is actually shown.
        for (V2NiceCard card : ViewModelProviders.of(fav, ViewModelFactory.getInstance(fav.getApplication()))
                .get(FavouriteViewModel.class).getPagedList().getValue()) {
            shown.add(card.id);
        }
        assertEquals(liked, shown);
        // The first page is asked for with key -1. With 12 likes, the second page is asked for
        // with liked.get(9), the id of the tenth and last row of the first page. Each page is
        // asked for only once.
        assertEquals(1, MainScreen.count(from, "me/favourite?key=-1"));
        assertEquals(1, MainScreen.count(from, "me/favourite?key=" + liked.get(9)));

        list.scrollToPosition(0);
        MainScreen.until("row", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(fav).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's card goes to DetailActivity as the serializable extra APP_INFO. Row 0 is the
        // newest like.
        assertEquals((long) liked.get(0), ((V2NiceCard) detail.getSerializableExtra("APP_INFO")).id);
    }

    @Test
    public void versionHistoryRowsAreColouredAgainstTheInstalledVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The installed versionCode is set to 2 before MainActivity is built, so the version rows
        // are compared against 2.
        info.versionCode = 2;
        MainActivity main = LoginActivityTest.profileTab();
        main.findViewById(R.id.version_name).performClick();
        CheckNewActivity check = next(main, CheckNewActivity.class);
        RecyclerView list = check.findViewById(R.id.list);
        // The rows are read by position, so the loop needs row 2 to be bound as well as counted.
        MainScreen.until("versions", () -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(2) != null);
        JsonArray versions = MainScreen.json("/wp-json/apiv2/check_new").getAsJsonArray("body");
        assertEquals(versions.size(), list.getAdapter().getItemCount());
        List<Integer> codes = new ArrayList<>();
        for (int i = 0; i < versions.size(); i++) {
            Spanned text = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(android.R.id.text1)).getText();
            int code = versions.get(i).getAsJsonObject().get("code").getAsInt();
            assertTrue(text.toString().contains(versions.get(i).getAsJsonObject().get("name").getAsString()));
            // A version equal to the installed one is blue, an older one black and a newer one
            // green. For example, code 1 is black, code 2 blue and code 3 green.
            assertEquals(code == 2 ? Color.BLUE : code < 2 ? Color.BLACK : Color.GREEN,
                    text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
            codes.add(code);
        }
        // The server's list must hold codes 1, 2 and 3, so all three colours are actually checked.
        assertTrue(codes.contains(1) && codes.contains(2) && codes.contains(3));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The view intent is read from the application's shadow, not from the activity's.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(versions.get(0).getAsJsonObject().get("url").getAsString(), String.valueOf(open.getData()));
    }

    /**
     * The file is overwritten with an 8x8 red PNG, and the stream is closed by try-with-resources.
     */
    static File png(File f) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
