/*
 * Drives MainActivity's trending screen against MockWebServer. The test covers the first page, tap
 * to play, and loading more with the offset equal to the rows held. It also checks that loading
 * stops after an empty page, that refresh starts again from offset 0, and how a reply that arrives
 * after the activity is destroyed is handled. Each reply is queued before the action that asks for
 * it, since MockWebServer answers in queue order.
 */
package com.telvomex.rajasthanivideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.telvomex.rajasthanivideo.LocalBackend;
import com.telvomex.rajasthanivideo.MainActivity;
import com.telvomex.rajasthanivideo.R;
import com.telvomex.rajasthanivideo.VideoPlayActivity;
import com.telvomex.rajasthanivideo.model.Video;
import com.telvomex.rajasthanivideo.services.ApiClient;
import com.telvomex.rajasthanivideo.services.MyNewIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class TrendingFragmentTest extends LocalBackend {
    /** A page of count videos, titled by their place in the whole list from first on. */
    private void enqueuePage(int first, int count) {
        // enqueuePage(20, 3) gives a JSON array of three objects, code20 to code22, titled Video
        // 20 to Video 22.
        StringJoiner page = new StringJoiner(",", "[", "]");
        for (int i = first; i < first + count; i++) {
            page.add("{\"videoCode\":\"code" + i + "\",\"title\":\"Video " + i + "\",\"description\":\"d\"}");
        }
        server.enqueue(new MockResponse().setBody(page.toString()));
    }

    private String offsetAsked() throws InterruptedException {
        // Waits up to five seconds for the next request; if none comes, takeRequest gives null and
        // this throws rather than hangs.
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("offset");
    }

    /** Scrolls to the end, moving even when the list is there already. */
    private void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -1);
        list.scrollBy(0, 100_000);
        // A condition that is already true just idles the main looper once, so the scroll
        // callbacks run.
        idleUntil(() -> true);
    }

    @Test
    public void showsPagesLoadsMoreUntilAnEmptyPageAndRefreshesFromTheStart() throws Exception {
        enqueuePage(0, 20);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the service start rather than running the service.
        assertEquals(MyNewIntentService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        SuperRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        RecyclerView list = recyclerView.getRecyclerView();
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("0", offsetAsked());
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Video 0", ((TextView) list.getChildAt(0)).getText().toString());

        list.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("code0", ((Video) play.getSerializableExtra(activity.getString(R.string.video))).getVideoCode());

        enqueuePage(20, 3);
        scrollToEnd(list);
        // The second page is asked from offset 20, the number of rows already held; once it
        // arrives the list holds 20 + 3 = 23.
        assertEquals("20", offsetAsked());
        idleUntil(() -> list.getAdapter().getItemCount() == 23);

        server.enqueue(new MockResponse().setBody("[]"));
        scrollToEnd(list);
        assertEquals("23", offsetAsked());
        // An empty page must end loading more: the spinner clears, and a further scroll to the end
        // sends no request, as takeRequest giving null within 300 ms shows.
        idleUntil(() -> !recyclerView.isLoadingMore());
        scrollToEnd(list);
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        server.enqueue(new MockResponse().setBody("[]"));
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Refreshing is set by hand and onRefresh called directly, as a swipe would do. The reload
        // asks for offset 0 and installs a new adapter, so the wait compares adapter identity.
        recyclerView.setRefreshing(true);
        ((TrendingFragment) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertEquals("0", offsetAsked());
        idleUntil(() -> list.getAdapter() != before);
        // With an empty first page the list is empty, and both the progress view and the refresh
        // spinner must be off.
        assertEquals(0, list.getAdapter().getItemCount());
        assertNotEquals(View.VISIBLE, recyclerView.getProgressView().getVisibility());
        assertFalse(recyclerView.getSwipeToRefresh().isRefreshing());
    }

    @Test
    public void dropsAReplyThatComesAfterTheScreenIsGone() {
        // The activity is gone before any reply is queued, so its first-page request waits at the
        // server. The test passes if the later reply reaches the main looper without an exception.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        server.enqueue(new MockResponse().setBody("[]"));
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Waits until the server has seen the one request and OkHttp has no call running, so the
        // reply's callback has been posted to the main looper.
        idleUntil(() -> server.getRequestCount() == 1 && calls.runningCallsCount() == 0);
        // Runs that posted callback; an exception from it would fail the test.
        idleUntil(() -> true);
    }
}
