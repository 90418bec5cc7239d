/*
 * Checks ApiService's endpoints against MockWebServer. A plain-text reply arrives as a String
 * through the scalars converter, and a JSON reply fills Ad and its nested Video through Gson. Each
 * checked request path carries dbname and then the method's own query keys.
 */
package com.telvomex.rajasthanivideo.services;

import static org.junit.Assert.assertEquals;

import com.telvomex.rajasthanivideo.LocalBackend;
import com.telvomex.rajasthanivideo.model.Ad;
import com.telvomex.rajasthanivideo.model.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends LocalBackend {
    @Test
    public void repliesParseIntoTheDeclaredTypesAndRequestsCarryDbnameAndQueryKeys() throws Exception {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        server.enqueue(new MockResponse().setBody("comment saved"));
        // execute runs the call synchronously on the test thread, so no looper idling is needed in
        // this test.
        assertEquals("comment saved", apiService.addComment("u1", "nice song", "v9").execute().body());
        // The space in the comment is encoded as %20, and dbname precedes the method's own keys in
        // the query.
        assertEquals("/addComment.php?dbname=telvomex_rajasthanivideo&userid=u1&comment=nice%20song&videoid=v9",
                server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody(
                "{\"youtubekey\":\"k1\",\"video\":{\"videoCode\":\"abc\",\"title\":\"Ghoomar\",\"description\":\"d\"}}"));
        Ad ad = apiService.getAds("u1", "pkg").execute().body();
        assertEquals("k1", ad.getYoutubeKey());
        assertEquals("abc", ad.getVideo().getVideoCode());
        assertEquals("Ghoomar", ad.getVideo().getTitle());
        assertEquals("/getAdsForVideoApp2.php?dbname=telvomex_rajasthanivideo&uid=u1&package=pkg",
                server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("{\"videoCount\":12,\"userCount\":3}"));
        Stats stats = apiService.getStats().execute().body();
        assertEquals(12, stats.getVideoCount());
        // The reply has no category count, so it stays at the int default of 0.
        assertEquals(0, stats.getCategoryCount());
        assertEquals(3, stats.getUserCount());
    }
}
