package com.torveria.gameplatform.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Looper;

import com.torveria.gameplatform.TestServer;
import com.torveria.gameplatform.api.ApiErrorResponse;
import com.torveria.gameplatform.api.ApiResponse;
import com.torveria.gameplatform.data.torveria.AuthResponse;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.data.torveria.V2Response;
import com.torveria.gameplatform.data.torveria.register.VcodeResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.Constant;
import com.torveria.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BasicApp as the app starts it, against the stub server: the update check, the ApiResponse kinds
 * of the repository's calls, and the token that AuthInterceptor adds for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicAppTest {
    private static StubServer server;
    private BasicApp app;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void setUp() {
        app = (BasicApp) RuntimeEnvironment.getApplication();
        TestServer.freshRepository(app);
    }

    @Test
    public void updateCheckNotifiesOnlyANewerRelease() {
        // onCreate asked update?code=1 (the manifest's versionCode); the newest stub release is 3
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("下载管理", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(server.baseUrl().replace("http://", "https://") + "/release/3",
                shadowOf(n.contentIntent).getSavedIntent().getDataString());

        // installed version 3: the server has nothing newer, so no notification
        nm.cancelAll();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
        int before = server.requestLog().size();
        app.onCreate();
        waitFor(() -> server.requestLog().subList(before, server.requestLog().size())
                .contains("GET /wp-json/apiv2/update?code=3"));
        idleFor(500);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void repositoryCallsGivePageEmptyAndError() {
        TorveriaRepository repo = app.getRepository();
        ApiResponse<V2Response<List<V2NiceCard>>> page = await(repo.v2Service.list(1));
        assertEquals(Constant.PAGE_SIZE, page.get().getBody().size());
        assertTrue(await(repo.v2Service.list(99)).isEmpty());
        ApiResponse<?> refused = await(repo.getMineFavi("no-such-token", "game", 0));
        ApiErrorResponse error = refused.isError();
        assertNotNull(error);
        assertTrue(error.errorMsg, error.errorMsg.contains("401"));
    }

    @Test
    public void loggedInRequestsCarryTheAccessToken() {
        String phone = "13800000001";
        ApiResponse<VcodeResponse> sms = await(app.getUm().getService().requestMsm("imei", phone));
        assertEquals(0, sms.get().errcode);
        ApiResponse<AuthResponse> login = await(app.getUm().getService().phoneLogin(
                server.lastSmsCode(phone), phone, "token", Constant.CLIENT_ID, Constant.CLIENT_SECRET, "phone"));
        AuthResponse auth = login.get();
        app.getUm().getUser().setValue(new TorveriaUser(auth.getAccess_token(), auth.getRefresh_token(),
                auth.getExpires_in(), System.currentTimeMillis()));

        TorveriaRepository repo = app.getRepository();
        assertEquals("风之旅人", await(repo.v2Service.visit("me")).get().getBody().display_name);
        assertTrue(lastProfileRequest().endsWith("access_token=" + auth.getAccess_token()));

        app.getUm().logout();
        assertTrue(await(repo.v2Service.visit("me")).isError() != null);
        assertFalse(lastProfileRequest().contains("access_token"));
    }

    private static String lastProfileRequest() {
        List<String> log = server.requestLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("GET /wp-json/apiv2/user?id=me")) return log.get(i);
        }
        throw new AssertionError("no profile request");
    }

    /** Observes until the call's answer arrives on the main thread. */
    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> data) {
        Object[] box = new Object[1];
        boolean[] got = new boolean[1];
        data.observeForever(v -> {
            box[0] = v;
            got[0] = true;
        });
        waitFor(() -> got[0]);
        return (T) box[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(20);
        }
    }

    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
