package com.torveria.gameplatform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torveria.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README "Start the app"), not a test: Robolectric plays the Android system.
 * It starts the stub server and points torveria.host at it, registers the real DownloadService's
 * binder, starts the manifest's launcher activity, lets it load, prints the screen's visible texts
 * and writes target/launcher.png. Surefire leaves it out of the normal run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static StubServer server;

    /** For `mvn exec:exec@launch`: runs this class under the Robolectric runner. */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = MainScreen.launch().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("[launcher] stub server " + server.baseUrl() + ", started " + activity.getClass().getName());
        try {
            MainScreen.until("the first page", () -> {
                RecyclerView list = MainScreen.find(root, RecyclerView.class);
                return list != null && list.getChildCount() > 0;
            });
        } catch (AssertionError e) {
            System.out.println("[launcher] " + e.getMessage());
        }
        for (String text : MainScreen.texts(root)) {
            System.out.println("[launcher] " + text.replace('\n', ' '));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/launcher.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] screenshot " + png.getAbsolutePath());
    }
}
