// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this app.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image attached to a share, given by its URL. The stand-in's share sheet sends text only, so
 * the image is kept as its address.
 */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String toUrl() {
        return imageUrl;
    }
}
