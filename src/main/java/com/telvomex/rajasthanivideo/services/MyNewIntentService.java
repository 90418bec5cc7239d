/*
 * Runs a fetch-then-notify chain. onCreate, on Android O and later, first puts the service in the
 * foreground under a placeholder notification with id 1, then enqueues getNotificationVideo; its
 * callback keeps the reply in the video field and starts generatePictureStyleNotification. That
 * task downloads the thumbnail on a background thread, then on the main thread builds the
 * notification shown to the user with id 2, whose tap opens VideoPlayActivity with the video as an
 * extra.
 */
package com.telvomex.rajasthanivideo.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.telvomex.rajasthanivideo.R;
import com.telvomex.rajasthanivideo.VideoPlayActivity;
import com.telvomex.rajasthanivideo.model.Video;
import com.telvomex.rajasthanivideo.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one video for the user and posts a big-picture notification for it. All work starts in
 * onCreate, and onHandleWork does nothing. The service stops itself after posting, or when the
 * request fails or brings no video.
 */
public class MyNewIntentService extends JobIntentService {
    /**
     * Written in the request callback and read later in onPostExecute to attach to the tap intent;
     * it stays null until a reply with a body arrives.
     */
    Video video;

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android O and later the service enters the foreground before any network work, using
        // its own minimum-importance channel and a notification with empty title and text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            String channelName = "Fetching new video";

            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_MIN);

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setContentTitle("")
                    .setContentText("").build();

            startForeground(1, notification);
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The request carries the stored user id and this app's package name; the reply arrives
        // later through the callback, after onCreate has returned.
        apiService.getNotificationVideo(Util.getUserId(getApplicationContext()),getPackageName())
                .enqueue(new Callback<Video>() {
                    @Override
                    public void onResponse(@NonNull Call<Video> call, @NonNull Response<Video> response) {

                        if (response.body() != null) {

                            video = response.body();

                            // The image address is built by placing the video code between a fixed
                            // YouTube thumbnail prefix and /0.jpg.
                            String imageUrl = "http://img.youtube.com/vi/" + video.getVideoCode() + "/0.jpg";

                            // execute runs doInBackground on a background thread and then
                            // onPostExecute on the main thread; the varargs parameter is not used,
                            // since the constructor carries everything.
                            new generatePictureStyleNotification(getApplicationContext(),video.getTitle(), video.getDescription(), imageUrl).execute();
                        } else {
                            stopSelf();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Video> call, @NonNull Throwable t) {
                        stopSelf();
                    }
                });
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {}

    class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;

        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // If the connection or read fails, the bitmap stays null; stopSelf is requested but
            // the task goes on, so onPostExecute still builds the notification with a null
            // picture.
            Bitmap bitmap = null;

            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (MalformedURLException e) {
                stopSelf();
            } catch (IOException e) {
                stopSelf();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            Intent intent = new Intent(this.mContext, VideoPlayActivity.class);

            // The extra key comes from a string resource, so VideoPlayActivity must read it under
            // the same resource.
            intent.putExtra(getString(R.string.video), video);
            // Request code 100 with FLAG_ONE_SHOT gives a pending intent that can be used only
            // once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, 100, intent, PendingIntent.FLAG_ONE_SHOT);


            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId=getString(R.string.default_notification_channel_id);


            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName=getString(R.string.default_notification_channel_title);

                // The channel is created only when absent, so its high importance and vibration
                // pattern are set on first use only; later runs reuse it as it is.
                if (notificationManager.getNotificationChannel(channelId) == null) {

                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(true);
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                    notificationManager.createNotificationChannel(channel);
                }

                Notification.Builder notificationBuilder = new Notification.Builder(this.mContext,channelId);

                notification = notificationBuilder.setContentIntent(pendingIntent).setContentTitle(this.title)
                        .setContentText(this.message).setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result).setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result)).build();
            } else {
                // Before Android O there are no channels, so the builder is made from the context
                // alone; the content is the same as above.
                Notification.Builder notificationBuilder = new Notification.Builder(this.mContext);

                notification = notificationBuilder.setContentIntent(pendingIntent).setContentTitle(this.title)
                        .setContentText(this.message).setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(result).setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(result)).build();
            }



            try{
                // Id 2 keeps this notification apart from the foreground one, and each run posts
                // under the same id, so a new video replaces the previous notification.
                notificationManager.notify(2, notification);
            }catch (Exception e){
                stopSelf();
            }

            // The service is stopped after posting whether or not notify threw.
            stopSelf();
        }
    }
}
