package com.telvomex.rajasthanivideo.util;

import android.content.Context;
import android.provider.Settings;

public class Util {
    /**
     * The id that this install sends to the backend as userid: the device's ANDROID_ID.
     */
    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
