package com.telvomex.rajasthanivideo.model;

import androidx.annotation.Keep;

/**
 * A reply type of ApiService, parsed by Gson.
 */
@Keep
public class CategoryVideo {
}
