package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (not served for the support library): the media kinds to pick and
 * the photo format.
 */
public final class PictureMimeType {
    public static final String JPEG = ".JPEG";

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
