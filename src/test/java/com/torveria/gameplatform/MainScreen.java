package com.torveria.gameplatform;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.application.UserManager;
import com.torveria.gameplatform.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app's main screen the way AppLauncher (the README's start command) does.
 * Call TestServer.get() in @BeforeClass first, so BasicApp is created against the stub server.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /** Registers the real DownloadService's binder for bindService (Robolectric hands out null otherwise). */
    public static DownloadService bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        return service;
    }

    /** The enabled MAIN/LAUNCHER activity of the merged manifest. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo ri : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (ri.activityInfo.enabled) {
                return new Intent(main).setComponent(new ComponentName(app, ri.activityInfo.name));
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }

    /** Fresh repository, DownloadService bound, the launcher activity set up, focused and idled. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.freshRepository(app);
        // Robolectric creates manifest providers only on first use; Picasso.get() needs its provider at once.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        bindDownloadService();
        Intent intent = launcherIntent();
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        // The system gives the new window focus (MainActivity wires its notification badge then).
        c.windowFocusChanged(true);
        idle();
        return c;
    }

    /** The app's UserManager. */
    public static UserManager um() {
        return ((BasicApp) RuntimeEnvironment.getApplication()).getUm();
    }

    /** {@link #launch()} for the app's launcher, MainActivity. */
    public static MainActivity start() throws Exception {
        return MainScreen.<MainActivity>launch().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) {
                List<String> log = TestServer.get().requestLog();
                throw new AssertionError("timed out waiting for " + what + "; last requests: "
                        + log.subList(Math.max(0, log.size() - 8), log.size()));
            }
            Thread.sleep(20);
        }
    }

    /** Requests the stub server logged since index from whose text contains every part. */
    public static long count(int from, String... parts) {
        List<String> log = TestServer.get().requestLog();
        return log.subList(from, log.size()).stream().filter(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }).count();
    }

    /** The first view of the class under root (depth first), or null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) return cls.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The non-empty texts of the shown TextViews under root, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Scrolls the list to its end and lets the scroll settle, as a user's fling to the bottom does. */
    public static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A JSON answer of the stub server (an empty object for an empty answer). */
    public static JsonObject json(String path) throws Exception {
        String text = new OkHttpClient().newCall(new Request.Builder().url(TestServer.get().baseUrl() + path).build())
                .execute().body().string();
        return new JsonParser().parse(text.startsWith("{") ? text : "{}").getAsJsonObject();
    }

    /** A phone + SMS login against the stub server; the session is returned, not stored. */
    public static TorveriaUser login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = TestServer.get().baseUrl();
        http.newCall(new Request.Builder().url(base + "/wp-json/hx/test")
                .post(new FormBody.Builder().add("imei", "1").add("num", phone).build()).build()).execute().close();
        String reply = http.newCall(new Request.Builder().url(base + "/?oauth=token")
                .post(new FormBody.Builder().add("sms_code", TestServer.get().lastSmsCode(phone)).add("phone_num", phone)
                        .add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET")
                        .add("grant_type", "phone").build()).build()).execute().body().string();
        JsonObject auth = new JsonParser().parse(reply).getAsJsonObject();
        return new TorveriaUser(auth.get("access_token").getAsString(), auth.get("refresh_token").getAsString(),
                auth.get("expires_in").getAsLong(), System.currentTimeMillis());
    }
}
