/*
 * Entry activity: on its first creation only, it fills the screen's content area with the trending
 * list and starts the new-video notification service.
 */
package com.telvomex.rajasthanivideo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.telvomex.rajasthanivideo.fragment.TrendingFragment;
import com.telvomex.rajasthanivideo.services.MyNewIntentService;

/**
 * The launcher: shows the trending list and starts the new-video notification service.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // fragment itself, so skipping this avoids a second list and a second service start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TrendingFragment())
                    .commit();

            Intent service = new Intent(this, MyNewIntentService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
    }
}
