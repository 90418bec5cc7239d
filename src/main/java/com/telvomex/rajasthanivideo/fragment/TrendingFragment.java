/*
 * Shows a paged list of trending videos fetched with Retrofit, with pull-to-refresh and load-more
 * driven by the SuperRecyclerView callbacks this fragment implements. onCreateView sets up the
 * list and starts the first load; onRefresh repeats that load from the start, and onMoreAsked
 * fetches the next page. Both paths share the offset field: a full load resets it to 0 and each
 * non-empty page adds its size, so the next load-more request starts where the shown list ends.
 * Load-more appends to the adapter made by the last successful full load.
 */
package com.telvomex.rajasthanivideo.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvomex.rajasthanivideo.R;
import com.telvomex.rajasthanivideo.adapter.HistoryAdapter;
import com.telvomex.rajasthanivideo.adapter.HomeAdapter;
import com.telvomex.rajasthanivideo.model.Video;
import com.telvomex.rajasthanivideo.services.ApiClient;
import com.telvomex.rajasthanivideo.services.ApiService;
import com.telvomex.rajasthanivideo.util.ApplovinManager;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    private SuperRecyclerView recyclerView;
    private ApiService apiService = null;
    /**
     * Count of videos received since the last full load, sent to the server as the offset. For
     * example, a first page of 20 sets it to 20, and the next page is then requested from 20 and
     * moves it to 40.
     */
    private int offset = 0;

    private HomeAdapter adapter;
    private ArrayList<Video> videoArraylist;



    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);

        // The banner is set up before the try block, so an error there is not swallowed.
        ApplovinManager.getInstance().showBannerMaxFragment(requireActivity(), view);

        // Any exception while setting up the background or the list is ignored, and the first load
        // below still runs.
        try{
            ImageView background = view.findViewById(R.id.background);

            Glide.with(getContext()).load(R.drawable.background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(background);

            recyclerView = view.findViewById(R.id.recyclerView);

            // The layout is chosen once per view creation: two grid columns in landscape, one list
            // column otherwise.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }

            recyclerView.setRefreshListener(this);
            recyclerView.setOnMoreListener(this);
            recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);

        }catch (Exception ignore){

        }

        getRecyclerviewData();

        return view;
    }

    private void getRecyclerviewData() {
        // Resetting to 0 makes a refresh start again from the first page and replace the whole
        // list.
        offset = 0;

        apiService = ApiClient.getClient().create(ApiService.class);

        apiService.getTrendingVideos(offset,"")
                .enqueue(new Callback<ArrayList<Video>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                        // A reply that comes after the user has left the screen has no activity
                        // to build the list with, so it is dropped.
                        if (!isAdded()) {
                            return;
                        }

                        videoArraylist = response.body();

                        // A non-empty page swaps in a new HomeAdapter instead of reusing the old
                        // one, and the offset becomes that page's size, since it was reset to 0.
                        if (videoArraylist!=null && videoArraylist.size() > 0) {
                            offset += videoArraylist.size();
                            adapter = new HomeAdapter(getContext(), videoArraylist);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // A null or empty reply shows an empty list and stops both the
                            // full-screen progress and the refresh spinner.
                            recyclerView.setAdapter(new HistoryAdapter(requireActivity(),new ArrayList<Video>()));
                            recyclerView.hideProgress();
                            recyclerView.setRefreshing(false);
                        }
                    }

                    // On failure the list is left as it is, and both progress indicators stop.
                    @Override
                    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                        recyclerView.hideProgress();
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getRecyclerviewData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        apiService = ApiClient.getClient().create(ApiService.class);

        // Uses the offset left by earlier loads, without resetting it.
        apiService.getTrendingVideos(offset,"")
                .enqueue(new Callback<ArrayList<Video>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                        // A null body changes nothing here, so the loading state is left as it is.
                        if (response.body() != null) {
                            if(response.body().size() > 0) {
                                offset += response.body().size();
                                // New items are appended to the adapter that the last full load
                                // created, then the whole list is redrawn.
                                adapter.add(response.body());
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty page is taken as the end of the list, so load-more is
                                // switched off by removing the listener.
                                recyclerView.setLoadingMore(false);
                                recyclerView.removeMoreListener();
                                recyclerView.hideMoreProgress();
                            }
                        }
                    }

                    // On failure load-more stops for now, and the next scroll to the end asks
                    // again.
                    @Override
                    public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
                        recyclerView.setLoadingMore(false);
                        recyclerView.hideMoreProgress();
                    }
                });
    }
}
