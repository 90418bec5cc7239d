package com.telvomex.rajasthanivideo;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test, the start: runs the app in its host, Robolectric, from MainActivity against the
 * backend at ApiClient's base URL (by default the stub backend on this machine), and prints the
 * rows that the trending screen shows. Run as `mvn test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        LocalBackend.idleUntil(() -> list.getAdapter() != null);
        System.out.println("Trending, " + list.getAdapter().getItemCount() + " videos; on screen:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
        }
    }
}
