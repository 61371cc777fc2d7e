package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer's player callbacks (not served): the player reports that the video
 * is prepared once playing starts.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
}
