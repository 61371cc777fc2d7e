package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for PLDroidShortVideo (not served): the outcome of writing a video file.
 */
public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String savePath);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
