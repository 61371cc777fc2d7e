package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share (not served): a share thumb given by its URL; Android's own share
 * takes text only, so the image is not sent.
 */
public class UMImage {
    public UMImage(Context context, String imageUrl) {
    }
}
