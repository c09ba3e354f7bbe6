/*
 * Checks downloading from the detail header and from the download manager against the stub server.
 * Tests seed partial files and task rows the way an earlier session would leave them, then click
 * the DownloadLayout button or a manager row. They check task status in the task database, the
 * bytes on disk against a direct fetch of the same URL, and the Range headers in the server log.
 * Partial data sits beside the target under its name plus ".dl", as writePart writes it. Helpers
 * read the private fields mStatus and current by reflection, so renaming either field breaks these
 * tests.
 */
package com.torveria.gameplatform.ui;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.MainActivity;
import com.torveria.gameplatform.MainScreen;
import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.components.DownloadLayout;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.service.DownloadService;
import com.torveria.gameplatform.service.DownloadThread;
import com.torveria.gameplatform.service.Task;
import com.torveria.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 (download and install from the detail header) and J10 (the download manager). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test, so that storage permission is held whenever the download code
        // checks for it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void headerDownloadsPausesResumesAndInstalls() throws Exception {
        // an earlier session left a running task with 100 bytes on disk
        String url = MainScreen.json("/wp-json/apiv2/detail?id=101").getAsJsonObject("body")
                .getAsJsonObject("download").get("file").getAsString();
        // The whole apk, fetched directly, is what the resumed file must equal byte for byte.
        byte[] apk = fetch(url);
        // The tag is the package name, an underscore and the version code, which matches card 101
        // at version 1.
        String tag = "com.torveria.demo.starfall_1";
        File file = new File(app.getFilesDir(), "app/" + tag + ".apk");
        // Puts the first 100 bytes in the .dl file, so that a resume should continue from byte
        // 100.
        writePart(file, apk, 100);
        Task t = new Task(url, file.getParent(), file.getName(), tag, null, "Starfall City");
        // Stored as running, as though the app had stopped partway through a download.
        t.setStatus(Task.TASK_STATUS_RUNNING);
        ((BasicApp) app).getTaskDatabase().taskDao().insertAll(t);

        DetailActivity detail = DetailActivityTest.openDetail(DetailActivityTest.starfall());
        DownloadLayout button = detail.getMBinding().detailHeader.downloadComponents;
        DownloadService service = detail.getMDownloadService();
        int from = server.requestLog().size();

        // The header reads the stored task and shows running before any click.
        MainScreen.until("header shows the running task", () -> statusOf(button) == Task.TASK_STATUS_RUNNING);
        button.performClick(); // running -> pause
        MainScreen.until("paused", () -> service.getDao().findTaskByTag(tag).get(0).isPause()
                && statusOf(button) == Task.TASK_STATUS_PAUSE);
        button.performClick(); // paused -> resume from the bytes on disk
        MainScreen.until("finished", () -> service.getDao().findTaskByTag(tag).get(0).isDone());
        // Exactly one request must resume at byte 100, which shows the bytes on disk were kept and
        // not fetched again.
        assertEquals(1, MainScreen.count(from, "Range: bytes=100-"));
        // Once finished, the apk under its final name must equal the full fetch.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        MainScreen.until("header at 100 %", () -> progressOf(button) == 100);

        // finished and not installed: the install intent carries the FileProvider uri
        button.performClick();
        Intent install = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.torveria.appfileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // a fresh download of the same version fetches from byte 0 and stores the apk under files/app
        DetailActivity other = DetailActivityTest.openDetail(card(102, "com.torveria.demo.ironrally", 2));
        from = server.requestLog().size();
        other.getMBinding().detailHeader.downloadComponents.performClick();
        MainScreen.until("second apk", () -> new File(app.getFilesDir(), "app/com.torveria.demo.ironrally_2.apk").isFile());
        // With no partial file present, the range starts at byte 0.
        assertEquals(1, MainScreen.count(from, "Range: bytes=0-"));

        // bad cards stop with their snackbar
        assertEquals("Pkg Error", snackbarOf(card(103, null, 3)));
        assertEquals("Code Error", snackbarOf(card(103, "com.torveria.demo.tinyfarm", 0)));
    }

    @Test
    public void managerListsPausesResumesDeletesAndLaunchesInstalled() throws Exception {
        String pkg = "com.torveria.demo.blockmind";
        DetailActivity detail = DetailActivityTest.openDetail(card(104, pkg, 4));
        DownloadService service = detail.getMDownloadService();
        String url = detail.mViewModel.getMDetail().getValue().download.file;
        byte[] apk = fetch(url);
        File dir = new File(app.getFilesDir(), "app");
        File done = new File(dir, pkg + "_4.apk");
        detail.getMBinding().detailHeader.downloadComponents.performClick();
        MainScreen.until("downloaded", () -> !service.getDao().findTaskByTag(pkg + "_4").isEmpty()
                && service.getDao().findTaskByTag(pkg + "_4").get(0).isDone());

        // then Block Mind version 4 gets installed on the device, with a launcher activity
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        installed.versionCode = 4;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Announces the install the way the system would.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
        MainActivity main = MainScreen.start();
        // a second, unfinished task paused at 200 bytes
        File part = new File(dir, "com.torveria.demo.seaempire_2.apk");
        // The stub serves the second apk at the same URL with the package name swapped in.
        byte[] apk2 = fetch(url.replace("blockmind", "seaempire"));
        writePart(part, apk2, 200);
        Task t = new Task(url.replace("blockmind", "seaempire"), dir.getPath(), part.getName(),
                "com.torveria.demo.seaempire_2", null, "Sea Empire");
        t.setStatus(Task.TASK_STATUS_PAUSE);
        // Inserted as paused, so no request is made for it until it is resumed.
        service.getDao().insertAll(t);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_download));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView);
        // Waits for two laid-out rows: paused Sea Empire and finished Block Mind.
        MainScreen.until("two rows", () -> list.getChildCount() == 2);
        View paused = list.getChildAt(0); // newest first
        View finished = list.getChildAt(1);
        assertEquals("Sea Empire", text(paused, R.id.title));
        assertEquals("任务暂停", text(paused, R.id.status));
        assertEquals("任务完成", text(finished, R.id.status));
        // The description is downloaded over total size in MB with two decimals. For example,
        // 1572864 bytes gives "1.50M / 1.50M", and a finished task shows both values equal.
        assertEquals(String.format("%.2fM / %.2fM", apk.length / 1048576f, apk.length / 1048576f), text(finished, R.id.description));

        // resume the paused row: the server sees a Range from the 200 bytes on disk
        int from = server.requestLog().size();
        paused.findViewById(R.id.downloadLayout).performClick();
        MainScreen.until("resumed row finished", () -> "任务完成".equals(text(list.getChildAt(0), R.id.status)));
        // The resume must request bytes from 200 onwards, where the partial file ends.
        assertEquals(1, MainScreen.count(from, "Range: bytes=200-"));
        assertArrayEquals(apk2, Files.readAllBytes(part.toPath()));

        // the finished apk of the installed package launches it instead of installing
        shadowOf(app).clearNextStartedActivities();
        // Row 1 is still the finished Block Mind, and since version 4 is installed the click
        // launches it.
        list.getChildAt(1).findViewById(R.id.downloadLayout).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(pkg, launch.getComponent().getPackageName());

        // a running row pauses, though its row last showed the installed apk
        Task running = new Task(url.replace("blockmind", "seaempire"), dir.getPath(), "running.apk",
                "com.torveria.demo.seaempire_3", null, "Running");
        running.setStatus(Task.TASK_STATUS_RUNNING);
        service.getDao().insertAll(running);
        // The new running task appears as the newest row, at the top.
        MainScreen.until("three rows", () -> list.getChildCount() == 3);
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(0).findViewById(R.id.downloadLayout).performClick();
        MainScreen.until("paused", () -> service.getDao().findTaskByTag("com.torveria.demo.seaempire_3").get(0).getStatus() == Task.TASK_STATUS_PAUSE);
        // No started intent shows the click took the pause path.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Deletes the running row, leaving Sea Empire first and Block Mind second.
        menuClick(list.getChildAt(0), R.id.action_delete);
        MainScreen.until("two rows again", () -> list.getChildCount() == 2);

        // delete keeps the file, delete with file removes it too
        menuClick(list.getChildAt(0), R.id.action_delete);
        // Plain delete removes the Sea Empire row but keeps its finished apk.
        MainScreen.until("one row", () -> list.getChildCount() == 1);
        assertTrue(part.isFile());
        menuClick(list.getChildAt(0), R.id.action_delete_file);
        // Delete with file removes Block Mind's row and its apk on disk.
        MainScreen.until("no rows", () -> list.getChildCount() == 0);
        assertFalse(done.exists());
    }

    @Test
    public void deletedWaitingTaskLeavesNoFileAndServiceEndsItsThread() throws Exception {
        // Binds the service directly, with no activity open.
        DownloadService service = MainScreen.bindDownloadService();
        String url = MainScreen.json("/wp-json/apiv2/detail?id=101").getAsJsonObject("body")
                .getAsJsonObject("download").get("file").getAsString();
        File dir = new File(app.getFilesDir(), "app");
        dir.mkdirs();
        Task t = new Task(url, dir.getPath(), "waiting.apk", "com.torveria.demo.waiting_1", null, "Waiting");
        // Queued, with its thread not yet run.
        t.setStatus(Task.TASK_STATUS_INQUEUE);
        service.getDao().insertAll(t);
        Task waiting = service.getDao().findTaskByTag("com.torveria.demo.waiting_1").get(0);
        // the user deletes the waiting task, then its queued thread gets its turn
        service.deleteTask(waiting.id, false);
        // Runs the thread's body on this thread, standing in for a queued thread whose turn comes
        // after the delete.
        new DownloadThread(app, waiting, service.getDao()).run();
        assertFalse(new File(dir, "waiting.apk").exists());
        assertTrue(service.getDao().findTaskByTag("com.torveria.demo.waiting_1").isEmpty());

        android.os.HandlerThread updates = service.getUpdateThread();
        // onDestroy must end the update thread, and join waits at most 5 seconds for that.
        service.onDestroy();
        updates.join(5000);
        assertFalse(updates.isAlive());
    }

    /** Opens the row's overflow (a support PopupMenu) and picks the item. */
    private void menuClick(View row, int item) throws Exception {
        row.findViewById(R.id.download_card_menu).performClick();
        MainScreen.until("popup", () -> shadowOf(app).getLatestPopupWindow() != null);
        ListView menu = MainScreen.find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Clicks every item whose id matches, passing its position, so the menu's item handler
            // runs.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) menu.performItemClick(null, i, i);
        }
    }

    private String snackbarOf(V2NiceCard card) throws Exception {
        DetailActivity d = DetailActivityTest.openDetail(card);
        d.getMBinding().detailHeader.downloadComponents.performClick();
        // The always-true poll only runs pending work, so that the snackbar is shown before it is
        // read.
        MainScreen.until("snackbar", () -> true);
        TextView text = d.findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    private static V2NiceCard card(long id, String pkg, int code) {
        // Copies starfall with another id, package and version, so the detail loads for that id.
        V2NiceCard c = DetailActivityTest.starfall();
        c.id = id;
        c.package_id = pkg;
        c.version_code = code;
        return c;
    }

    /** The task status the header button acts on. */
    private static int statusOf(DownloadLayout layout) throws Exception {
        // Reads the status by reflection because DownloadLayout has no getter for it.
        java.lang.reflect.Field f = DownloadLayout.class.getDeclaredField("mStatus");
        f.setAccessible(true);
        return (int) f.get(layout);
    }

    /** The ring's current value (ProgressView animates to it and has no getter). */
    private static int progressOf(DownloadLayout layout) throws Exception {
        // Advances the ring's animation 500 ms before reading its value.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        java.lang.reflect.Field f = com.torveria.gameplatform.components.view.ProgressView.class.getDeclaredField("current");
        f.setAccessible(true);
        return (int) f.get(layout.findViewById(R.id.download_progress));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void writePart(File file, byte[] all, int n) throws Exception {
        file.getParentFile().mkdirs();
        // Writes only the first n bytes, and to the name with ".dl" added, not to the final apk
        // name.
        try (FileOutputStream out = new FileOutputStream(file.getPath() + ".dl")) {
            out.write(Arrays.copyOf(all, n));
        }
    }

    private static byte[] fetch(String url) throws Exception {
        // A blocking fetch outside the app, which gives the expected bytes for comparison.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
