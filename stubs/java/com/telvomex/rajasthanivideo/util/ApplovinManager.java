package com.telvomex.rajasthanivideo.util;

import android.app.Activity;
import android.view.View;

/**
 * STAND-IN for the app's AppLovin MAX ad manager. The ad service is not to be had here, so this
 * stand-in shows no ad: it only lets the screens that ask for a banner run.
 */
public class ApplovinManager {
    private static final ApplovinManager instance = new ApplovinManager();

    public static ApplovinManager getInstance() {
        return instance;
    }

    /**
     * Would show a MAX banner in the fragment's view; shows none.
     */
    public void showBannerMaxFragment(Activity activity, View view) {
    }
}
