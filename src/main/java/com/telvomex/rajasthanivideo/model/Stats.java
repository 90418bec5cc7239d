/*
 * Counts returned by getStats; with no setters, only the reply converter fills them, and a count
 * missing from the reply stays 0.
 */
package com.telvomex.rajasthanivideo.model;

import androidx.annotation.Keep;

@Keep
public class Stats {

    public int getVideoCount() {
        return videoCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getUserCount() {
        return userCount;
    }

    private int videoCount;
    private int categoryCount;
    private int userCount;
}
