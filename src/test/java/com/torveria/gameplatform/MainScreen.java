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

import com.torveria.gameplatform.service.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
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
}
