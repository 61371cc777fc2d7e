package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector (not served for the support library): request code, selection mode
 * and the result extra (an ArrayList<String> of the picked paths).
 */
public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
