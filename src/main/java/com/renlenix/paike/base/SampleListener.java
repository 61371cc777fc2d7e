/*
 * A do-nothing player callback; subclasses override onPrepared or whichever other events they
 * need.
 */
package com.renlenix.paike.base;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 播放器回调的空实现，按需重写
 */
public class SampleListener implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
