/*
 * Gives every test in a run one shared YoutubeApiServer and a way to wait for work from other
 * threads while Robolectric holds the main looper paused.
 */
package com.obdatia.ubtv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import youtubeapi.YoutubeApiServer;

/** The one API stand-in of the run, and waiting on the main looper for what the app does. */
public final class TestSupport {
    private static YoutubeApiServer server;

    /** Starts the stand-in once, points Config's base URL at it and lets held answers go. */
    public static synchronized YoutubeApiServer server() throws Exception {
        // The server starts once per JVM, and the property is set only then, so every later
        // Config.baseUrl read points at the same port.
        if (server == null) {
            server = YoutubeApiServer.start();
            System.setProperty("ubtv.baseUrl", server.baseUrl());
        }
        // Releasing on every call undoes a hold left by an earlier test, so held answers never
        // carry into the next test.
        server.release();
        return server;
    }

    /** Runs the main looper until the condition holds; requests end on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After ten seconds without the condition, the assertion below fails the test.
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep gives the request threads time to finish before the looper runs what they
            // posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
