/*
 * Declares the server calls as a Retrofit interface: ApiClient's Retrofit instance creates an
 * implementation, and each method returns a Call that does nothing until it is run with execute or
 * enqueue. Every request is an HTTP GET to a script path resolved against the client's base URL,
 * with @Query arguments URL-encoded and appended after any query fixed in the path. Paged list
 * calls take an offset, which callers such as TrendingFragment set to the number of items they
 * already hold. Results are turned into the model types by whatever converter the client installs.
 */
package com.telvomex.rajasthanivideo.services;

import com.telvomex.rajasthanivideo.model.Ad;
import com.telvomex.rajasthanivideo.model.Category;
import com.telvomex.rajasthanivideo.model.CategoryVideo;
import com.telvomex.rajasthanivideo.model.Favourite;
import com.telvomex.rajasthanivideo.model.HomeFragmentModel;
import com.telvomex.rajasthanivideo.model.Setting;
import com.telvomex.rajasthanivideo.model.Stats;
import com.telvomex.rajasthanivideo.model.Video;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Api rest service.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this constant can be joined into the
     * compile-time annotation strings; it is sent as dbname by every endpoint except feedback and
     * updateRatingFeedback.
     */
    String name = "telvomex_rajasthanivideo";

    /**
     * Retrofit leaves a null argument out of the URL instead of sending it as an empty value.
     */
    @GET("updateVideoError.php?dbname="+name)
    Call<String> updateVideoError(@Query("reason") String reason, @Query("videoid") String videoId, @Query("userid") String userId);

    @GET("getStats.php?dbname="+name)
    Call<Stats> getStats();

    @GET("getAdsForVideoApp2.php?dbname="+name)
    Call<Ad> getAds(@Query("uid") String userId, @Query("package") String packageName);

    /**
     * The argument named historyVideoCount goes to the server under the key count.
     */
    @GET("getSettings.php?dbname="+name)
    Call<Setting> getSettings(@Query("userid") String userId, @Query("count") int historyVideoCount);


    /**
     * getLatestVideos is overloaded: this form pages by offset and filter, while the form taking
     * only a user id calls a different script and returns a CategoryVideo.
     */
    @GET("getLatestVideos.php?dbname="+name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getHomeFragment.php?dbname="+name)
    Call<HomeFragmentModel> getHomeFragment(@Query("userid") String userId, @Query("offset") int offset);

    @GET("getHomeVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getTrendingVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getHDVideos.php?dbname="+name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    /**
     * The two today's-videos calls take the same arguments and differ only in the script they
     * call.
     */
    @GET("getTodaysVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getTodaysVideos2(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packagename);

    @GET("getTodaysVideos.php?dbname="+name)
    Call<ArrayList<Video>> getTodaysVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("package") String packagename);

    @GET("getHomeVideosByCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryId, @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname="+name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subCategoryId, @Query("filter") String filter);

    @GET("getCategories2.php?dbname="+name)
    Call<ArrayList<Category>> getCategories2();

    @GET("getCategories3.php?dbname="+name)
    Call<ArrayList<Category>> getCategories3();

    @GET("getCategories.php?dbname="+name)
    Call<ArrayList<Category>> getCategories();

    @GET("getLatestVideosByCategory.php?dbname="+name)
    Call<CategoryVideo> getLatestVideos(@Query("userid") String userId);

    /**
     * getCategoryVideos calls the getHomeFragment3 script, not getHomeFragment, and returns a
     * CategoryVideo.
     */
    @GET("getHomeFragment3.php?dbname="+name)
    Call<CategoryVideo> getCategoryVideos(@Query("userid") String userId);

    @GET("getHistoryVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userId, @Query("offset") int offset,@Query("package") String packagename);

    @GET("removeHistoryVideo.php?dbname="+name)
    Call<ResponseBody> removeHistory(@Query("userid") String userId, @Query("package") String packagename, @Query("videoid") String videoId);

    @GET("removeAllHistoryVideos.php?dbname="+name)
    Call<ResponseBody> removeAllHistory(@Query("userid") String userId, @Query("package") String packagename);

    @GET("getNotificationVideos.php?dbname="+name)
    Call<ArrayList<Video>> getNotificationVideos(@Query("userid") String userId, @Query("offset") int offset, @Query("filter") String filter );

    /**
     * The third argument, repeat, is sent under the key catid.
     */
    @GET("insertUserVideo.php?dbname="+name)
    Call<String> insertUserVideo(@Query("userid") String userId, @Query("videoid") String videoId, @Query("catid") String repeat );

    @GET("getFavouriteVideos2.php?dbname="+name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId, @Query("package") String packagename);

    @GET("addFavouriteVideo.php?dbname="+name)
    Call<ResponseBody> addFavouriteVideo(@Query("userid") String userId, @Query("package") String packagename, @Query("videoid") String videoId);

    @GET("removeFavouriteVideo.php?dbname="+name)
    Call<ResponseBody> removeFavouriteVideo(@Query("userid") String userId, @Query("package") String packagename, @Query("videoid") String videoId);

    @GET("removeAllFavouriteVideos.php?dbname="+name)
    Call<ResponseBody> removeAllFavouriteVideos(@Query("userid") String userId, @Query("package") String packagename);

    /**
     * Unlike the other video lists, suggested videos come back as one Favourite object rather than
     * a list.
     */
    @GET("getSuggestedVideos2.php?dbname="+name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId, @Query("videoid") String videoId, @Query("categoryid") int categoryId, @Query("package") String packagename);

    /**
     * Writes such as this one are also GETs, so the comment text travels URL-encoded in the query
     * string.
     */
    @GET("addComment.php?dbname="+name)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId );

    @GET("saveReview.php?dbname="+name)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    @GET("getNotificationVideo1.php?dbname="+name)
    Call<Video> getNotificationVideo(@Query("userid") String userId, @Query("package") String packagename);

    @GET("getUserId.php?dbname="+name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getSearchVideos.php?dbname="+name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId,@Query("keyword") String keyword, @Query("offset") int offset);

    @GET("setFavouriteVideo.php?dbname="+name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId, @Query("videoid") String videoId);

    @GET("updateUserName.php?dbname="+name)
    Call<ResponseBody> updateUserName(@Query("userid") String userId, @Query("name") String userName);

    /**
     * Title, description and category are sent as mobile, type and message.
     */
    @GET("suggestion.php?dbname=")
    Call<ResponseBody> feedback(@Query("name") String name, @Query("mobile") String title, @Query("type") String description, @Query("message") String category);

    /**
     * This path carries no fixed query, so its only parameters are uid, package and feedback.
     */
    @GET("updateRatingFeedback.php")
    Call<ResponseBody> updateRatingFeedback(@Query("uid") String userId, @Query("package") String packagename,@Query("feedback") String feedback);

    @GET("aboutus.php?dbname="+name)
    Call<String> aboutUs();

    @GET("updateOnServerThatUserMadeAdFree.php?dbname="+name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);
}
