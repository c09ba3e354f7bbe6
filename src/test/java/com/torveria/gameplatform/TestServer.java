package com.torveria.gameplatform;

import android.app.Application;

import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.application.TorveriaUser;
import com.torveria.gameplatform.data.torveria.AuthResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.Constant;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;
import com.torveria.stubserver.StubServer;

import java.lang.reflect.Field;

/**
 * Test helper: one stub API server per test JVM, started on first use, with the app's setting
 * torveria.host pointed at it. Call get() before the Application is created (e.g. in @BeforeClass).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("torveria.host", server.baseUrl());
        return server;
    }

    /**
     * The repository and the view-model factory are process-wide singletons, so in one test JVM
     * they keep the Application (and its UserManager, read by AuthInterceptor) of the first test
     * that built them. Call this at the start of a test (@Before) so that the current BasicApp
     * builds its own on next use.
     */
    public static void freshRepository(Application app) {
        try {
            clear(TorveriaRepository.class, null, "INSTANCE");
            clear(ViewModelFactory.class, null, "INSTANCE");
            clear(app.getClass(), app, "mRepository");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Phone login for the seed user with this phone (SMS code, then grant_type=phone), stored in
     * the app's UserManager as LoginActivity stores it. Returns the access token.
     */
    public static String login(BasicApp app, String phone) throws java.io.IOException {
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        http.newCall(new okhttp3.Request.Builder().url(get().baseUrl() + "/wp-json/hx/test")
                .post(new okhttp3.FormBody.Builder().add("imei", "1").add("num", phone).build()).build()).execute().close();
        String reply = http.newCall(new okhttp3.Request.Builder().url(server.baseUrl() + "/?oauth=token")
                .post(new okhttp3.FormBody.Builder().add("sms_code", server.lastSmsCode(phone)).add("phone_num", phone)
                        .add("client_id", Constant.CLIENT_ID).add("client_secret", Constant.CLIENT_SECRET)
                        .add("grant_type", "phone").build()).build()).execute().body().string();
        AuthResponse auth = new com.google.gson.Gson().fromJson(reply, AuthResponse.class);
        app.getUm().getUser().setValue(new TorveriaUser(auth.getAccess_token(), auth.getRefresh_token(),
                auth.getExpires_in(), System.currentTimeMillis()));
        return auth.getAccess_token();
    }

    private static void clear(Class<?> cls, Object target, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, null);
    }
}
