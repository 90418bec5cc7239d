/*
 * Tests the notification service against MockWebServer. A video reply becomes notification id 2
 * with the title and description, and the service fetches a thumbnail from YouTube's image URL.
 * The notification's tap intent opens VideoPlayActivity on that video. An empty or failed reply
 * makes the service stop itself. Thumbnail fetches go through a JVM-wide URL handler installed
 * once for the class.
 */
package com.telvomex.rajasthanivideo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvomex.rajasthanivideo.LocalBackend;
import com.telvomex.rajasthanivideo.R;
import com.telvomex.rajasthanivideo.VideoPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MyNewIntentServiceTest extends LocalBackend {
    /**
     * Last thumbnail URL opened through the handler. It is static because the handler is installed
     * once for the whole JVM.
     */
    private static URL thumbnailAsked;

    /** The service fetches its thumbnail from YouTube: answer plain http URLs here, with a PNG. */
    @BeforeClass
    public static void answerThumbnailsHere() throws Exception {
        // Read relative to the working directory, so the tests run from the project root.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        // URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error on a
        // second call, hence @BeforeClass. Returning null for other protocols keeps their default
        // handlers, https included.
        URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                thumbnailAsked = url;
                // connect and disconnect do nothing and every stream returns the same PNG bytes,
                // so no network is reached.
                return new HttpURLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(png);
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    @Test
    public void postsTheVideoNotificationWhoseTapPlaysTheVideo() {
        server.enqueue(new MockResponse().setBody(
                "{\"videoCode\":\"abc123\",\"title\":\"Ghoomar\",\"description\":\"A new dance\"}"));
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service works asynchronously, so the test pumps the main looper until notification 2
        // is posted.
        idleUntil(() -> shadowOf(manager).getNotification(2) != null);

        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("Ghoomar", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new dance", notification.extras.getString(Notification.EXTRA_TEXT));
        // The thumbnail URL is built from the video code over plain http, which is why only http
        // is intercepted.
        assertEquals("http://img.youtube.com/vi/abc123/0.jpg", thumbnailAsked.toString());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The PendingIntent's saved Intent is fed into a real VideoPlayActivity, showing that the
        // Video extra survives the round trip.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(VideoPlayActivity.class.getName(), tap.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, tap).setup().get();
        assertEquals("Ghoomar", ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.youtube.com/embed/abc123",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void stopsItselfWhenNoVideoComes() throws Exception {
        // A 204 reply has no body, so Retrofit gives a null body; the service is expected to stop
        // itself without posting.
        server.enqueue(new MockResponse().setResponseCode(204));
        MyNewIntentService emptyReply = Robolectric.buildService(MyNewIntentService.class).create().get();
        idleUntil(() -> shadowOf(emptyReply).isStoppedBySelf());

        // With the server shut down the next request fails, which covers the failure path.
        server.shutdown();
        MyNewIntentService failed = Robolectric.buildService(MyNewIntentService.class).create().get();
        idleUntil(() -> shadowOf(failed).isStoppedBySelf());
    }
}
