/*
 * Runs BasicApp under Robolectric against a shared stub server. Before each test, setUp takes the
 * real application object and gives it a new repository. Each test then calls the repository or
 * the user manager and checks the answers and the requests the server logged. Answers arrive as
 * LiveData, so await observes them and polls with MainScreen.until until a value has landed. The
 * login test stores the user itself and expects the profile request to carry the token, and after
 * logout to go without it.
 */
package com.torveria.gameplatform.application;

import android.app.Notification;
import android.app.NotificationManager;
import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.torveria.gameplatform.MainScreen;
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
    /**
     * Set once per class by TestServer.get and read by every test. Its request log is sliced from
     * a remembered size wherever only new requests count.
     */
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
    public void updateCheckNotifiesOnlyANewerRelease() throws Exception {
        // onCreate asked update?code=1 (the manifest's versionCode); the newest stub release is 3
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // onCreate answers the update check asynchronously, so the test polls until a notification
        // is posted instead of asserting at once.
        MainScreen.until("update notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("下载管理", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent must point at release 3 under the server's base URL, with its scheme
        // switched to https.
        assertEquals(server.baseUrl().replace("http://", "https://") + "/release/3",
                shadowOf(n.contentIntent).getSavedIntent().getDataString());

        // installed version 3: the server has nothing newer, so no notification
        nm.cancelAll();
        // With versionCode 3 installed, the second onCreate asks with code=3, and the stub has
        // nothing newer than that.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
        // Remembers the log size so the poll below matches only the request this onCreate makes,
        // not the earlier one with code=1.
        int before = server.requestLog().size();
        app.onCreate();
        MainScreen.until("update check", () -> server.requestLog().subList(before, server.requestLog().size())
                .contains("GET /wp-json/apiv2/update?code=3"));
        // An absence can't be polled for, so the test waits a fixed time and drains the main
        // thread before checking that nothing was posted.
        Thread.sleep(500); // time for the answer to arrive
        MainScreen.idle();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void repositoryCallsGivePageEmptyAndError() throws Exception {
        TorveriaRepository repo = app.getRepository();
        // Page 1 must come back full, with Constant.PAGE_SIZE entries. Page 99 is past the end of
        // the seed and must be the empty kind, not an error.
        ApiResponse<V2Response<List<V2NiceCard>>> page = await(repo.v2Service.list(1));
        assertEquals(Constant.PAGE_SIZE, page.get().getBody().size());
        assertTrue(await(repo.v2Service.list(99)).isEmpty());
        // An unknown token makes the server refuse with 401, and ApiResponse turns that into an
        // error whose message includes the status code.
        ApiResponse<?> refused = await(repo.getMineFavi("no-such-token", "game", 0));
        ApiErrorResponse error = refused.isError();
        assertNotNull(error);
        assertTrue(error.errorMsg, error.errorMsg.contains("401"));
    }

    @Test
    public void loggedInRequestsCarryTheAccessToken() throws Exception {
        String phone = "13800000001";
        // The stub records the SMS code it sends, so lastSmsCode can hand it to phoneLogin. An
        // errcode of 0 means the request was accepted.
        ApiResponse<VcodeResponse> sms = await(app.getUm().getService().requestMsm("imei", phone));
        assertEquals(0, sms.get().errcode);
        ApiResponse<AuthResponse> login = await(app.getUm().getService().phoneLogin(
                server.lastSmsCode(phone), phone, "token", Constant.CLIENT_ID, Constant.CLIENT_SECRET, "phone"));
        AuthResponse auth = login.get();
        // Setting the user value is what the repository's requests read the token from.
        app.getUm().getUser().setValue(new TorveriaUser(auth.getAccess_token(), auth.getRefresh_token(),
                auth.getExpires_in(), System.currentTimeMillis()));

        TorveriaRepository repo = app.getRepository();
        assertEquals("风之旅人", await(repo.v2Service.visit("me")).get().getBody().display_name);
        // The token is expected as the last query parameter of the profile request.
        assertTrue(lastProfileRequest().endsWith("access_token=" + auth.getAccess_token()));

        app.getUm().logout();
        // After logout the same call goes out without a token, and the server answers with an
        // error.
        assertTrue(await(repo.v2Service.visit("me")).isError() != null);
        assertFalse(lastProfileRequest().contains("access_token"));
    }

    /**
     * Scans the log from the end, so it returns the newest profile request. It fails the test if
     * no such request was made.
     */
    private static String lastProfileRequest() {
        List<String> log = server.requestLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("GET /wp-json/apiv2/user?id=me")) return log.get(i);
        }
        throw new AssertionError("no profile request");
    }

    /** Observes until the call's answer arrives on the main thread. */
    @SuppressWarnings("unchecked")
    private static <T> T await(LiveData<T> data) throws Exception {
        // One-element arrays let the lambda hand back results. got is kept apart from box because
        // a delivered answer may itself be null.
        Object[] box = new Object[1];
        boolean[] got = new boolean[1];
        data.observeForever(v -> {
            box[0] = v;
            got[0] = true;
        });
        // Blocks until the observer first runs. The observer stays registered afterwards.
        MainScreen.until("answer", () -> got[0]);
        return (T) box[0];
    }
}
