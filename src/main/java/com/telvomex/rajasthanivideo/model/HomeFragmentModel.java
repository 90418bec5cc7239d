/*
 * Holds the getHomeFragment reply as five separate lists of videos, each reached only through its
 * getter and setter. The fields carry no serialized-name annotations, so reply keys are matched to
 * the field names as written, and @Keep keeps those names through code shrinking. Nothing sets a
 * default, so a list the reply leaves out stays null and callers must check for that.
 */
package com.telvomex.rajasthanivideo.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HomeFragmentModel {
    private ArrayList<Video> recommendedVideos;

    private ArrayList<Video> continueWatchingVideos;

    private ArrayList<Video> newVideos;

    private ArrayList<Video> evergreensongs;
    private ArrayList<Video> oldsongs;


    public ArrayList<Video> getRecommendedVideos() {
        return recommendedVideos;
    }

    public void setRecommendedVideos(ArrayList<Video> recommendedVideos) {
        this.recommendedVideos = recommendedVideos;
    }

    public ArrayList<Video> getContinueWatchingVideos() {
        return continueWatchingVideos;
    }

    public void setContinueWatchingVideos(ArrayList<Video> continueWatchingVideos) {
        this.continueWatchingVideos = continueWatchingVideos;
    }
    public ArrayList<Video> getNewVideos() {
        return newVideos;
    }

    public void setNewVideos(ArrayList<Video> newVideos) {
        this.newVideos = newVideos;
    }

    public ArrayList<Video> getEvergreensongs() {
        return evergreensongs;
    }

    public void setEvergreensongs(ArrayList<Video> evergreensongs) {
        this.evergreensongs = evergreensongs;
    }

    public ArrayList<Video> getOldsongs() {
        return oldsongs;
    }

    public void setOldsongs(ArrayList<Video> oldsongs) {
        this.oldsongs = oldsongs;
    }
}
