package com.torveria.gameplatform.ui;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Waits for network answers and background threads while running the main looper. */
final class Idle {
    private Idle() {
    }

    static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) {
                List<String> log = com.torveria.gameplatform.TestServer.get().requestLog();
                throw new AssertionError("timed out waiting for " + what + "; last requests: "
                        + log.subList(Math.max(0, log.size() - 8), log.size()));
            }
            Thread.sleep(20);
        }
    }

    /** Requests logged since index {@code from} whose text contains every part. */
    static long count(List<String> log, int from, String... parts) {
        return log.subList(from, log.size()).stream()
                .filter(s -> {
                    for (String p : parts) if (!s.contains(p)) return false;
                    return true;
                }).count();
    }
}
