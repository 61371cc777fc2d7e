package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's render/decoder options (not served): nothing decodes video here,
 * so the decoder choice is accepted and has no effect.
 */
public class GSYVideoType {
    public static void enableMediaCodec() {
    }
}
