/*
 * Player screen. It reads the Video passed as a Serializable extra under the R.string.video key,
 * shows its title, and loads the YouTube embed page for its code into a WebView.
 */
package com.telvomex.rajasthanivideo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvomex.rajasthanivideo.model.Video;

/**
 * Plays the video given under R.string.video: its title, and the YouTube embed page of its code.
 */
public class VideoPlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        Video video = (Video) getIntent().getSerializableExtra(getString(R.string.video));
        ((TextView) findViewById(R.id.title)).setText(video.getTitle());

        WebView webView = findViewById(R.id.webView);
        // The embed page runs its player in JavaScript, so the page would not play without this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + video.getVideoCode());
    }
}
