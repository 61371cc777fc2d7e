package com.renlenix.paike.weight.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player view (video detail and record preview), a standard GSY player.
 */
public class PkVideoPlayer extends StandardGSYVideoPlayer {
    public PkVideoPlayer(Context context) {
        super(context);
    }

    public PkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
