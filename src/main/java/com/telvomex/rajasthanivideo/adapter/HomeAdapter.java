/*
 * RecyclerView adapter over a growing list of videos. Rows come from item_video and show a title,
 * and tapping a row starts VideoPlayActivity with that Video as an extra. Pages grow the list
 * through add, and its size drives getItemCount.
 */
package com.telvomex.rajasthanivideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.rajasthanivideo.R;
import com.telvomex.rajasthanivideo.VideoPlayActivity;
import com.telvomex.rajasthanivideo.model.Video;

import java.util.ArrayList;

/**
 * One row a video, showing its title. Tapping a row opens the player with that video.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private Context context;
    /**
     * The list passed in is stored as is, so the caller and add work on the same list.
     */
    private ArrayList<Video> videos;

    public HomeAdapter(Context context, ArrayList<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Appends a page. The caller notifies the change.
     */
    public void add(ArrayList<Video> page) {
        // After this the RecyclerView keeps the old count until the caller notifies it, for
        // example of the range from the old size onward.
        videos.addAll(page);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Video video = videos.get(position);
        holder.title.setText(video.getTitle());
        // The listener captures this position's Video, so rebinding the same holder to another row
        // replaces it.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra(context.getString(R.string.video), video);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
