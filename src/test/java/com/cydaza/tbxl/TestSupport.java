/*
 * Polls a condition for up to fifteen seconds, sleeping 20 ms between tries, and fails the test on
 * timeout. Each round runs queued main-looper work, so EventBus results posted to the main thread
 * actually get delivered.
 */
package com.cydaza.tbxl;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

/** Waits for what the app does off the main thread: requests answer on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
