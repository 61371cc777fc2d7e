/*
 * Gives a compression handler whose success and failure callbacks do nothing, so subclasses
 * override only what they need.
 */
package com.renlenix.paike.ui.video.interfaces;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

public class CompressVideoListener extends ExecuteBinaryResponseHandler{
    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onFailure(String message) {
    }
}
