/*
 * Holds one ad reply: the JSON key youtubekey fills youtubeKey, and video is read under its own
 * field name. @Keep stops code shrinking from removing or renaming it.
 */
package com.telvomex.rajasthanivideo.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Ad {
    @SerializedName("youtubekey")
    private String youtubeKey;

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    private Video video;
}
