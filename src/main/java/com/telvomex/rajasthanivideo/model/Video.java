package com.telvomex.rajasthanivideo.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A video as the backend sends it, parsed by Gson. Serializable because it travels as an Intent
 * extra. The video code is the YouTube id.
 */
@Keep
public class Video implements Serializable {
    private String videoCode;
    private String title;
    private String description;

    public String getVideoCode() {
        return videoCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
