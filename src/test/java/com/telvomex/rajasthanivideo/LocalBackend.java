/*
 * Base for Robolectric tests that need a backend. Each test gets a fresh MockWebServer whose root
 * URL becomes ApiClient's base URL. idleUntil pumps the main looper so that Retrofit callbacks can
 * be awaited.
 */
package com.telvomex.rajasthanivideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvomex.rajasthanivideo.services.ApiClient;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Points ApiClient at a local server for each test.
 */
public abstract class LocalBackend {
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        // ApiClient rebuilds its Retrofit when this URL differs from the one it was built with, so
        // each test's new port takes effect.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Runs the main looper, where Retrofit's callbacks arrive from OkHttp's thread, until done holds.
     */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Callbacks posted to Robolectric's main looper run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
