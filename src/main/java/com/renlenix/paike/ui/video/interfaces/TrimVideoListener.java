/*
 * Callbacks for a trim: TrimVideoUtil2 reports progress and a success or failure, then onFinish.
 */
package com.renlenix.paike.ui.video.interfaces;

public interface TrimVideoListener {
    void onStartTrim();

    void onFinish();

    void onCancel();

    void onProgressUpdate(float progress);

    void onSuccess(String uri);

    void onFailure(String message);
}
