/*
 * History list adapter that reuses HomeAdapter unchanged: same row layout, title binding and
 * tap-to-play behaviour.
 */
package com.telvomex.rajasthanivideo.adapter;

import android.app.Activity;

import com.telvomex.rajasthanivideo.model.Video;

import java.util.ArrayList;

/**
 * The same rows as HomeAdapter.
 */
public class HistoryAdapter extends HomeAdapter {
    public HistoryAdapter(Activity activity, ArrayList<Video> videos) {
        super(activity, videos);
    }
}
