package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image: a thumbnail given by a drawable of the app or by an address.
 * The share chooser carries text only, so the thumbnail is kept with the page and not sent.
 */
public class UMImage {

    private final Context context;
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.resId = 0;
        this.url = url;
    }
}
