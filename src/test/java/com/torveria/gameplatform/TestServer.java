package com.torveria.gameplatform;

import android.app.Application;

import com.torveria.gameplatform.repository.TorveriaRepository;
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
            // AuthViewModel comes from AndroidViewModelFactory.getInstance, which keeps the first Application.
            clear(android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, null, "sInstance");
            clear(app.getClass(), app, "mRepository");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> cls, Object target, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, null);
    }
}
