/*
 * Declares one teardown callback, onDestroy, for a video trimmer view to implement.
 */
package com.renlenix.paike.ui.video.interfaces;

public interface IVideoTrimmerView {
    void onDestroy();
}
