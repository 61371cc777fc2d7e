/*
 * Re-encodes a video file with the FFmpeg binary wrapper and turns FFmpeg's result callbacks into
 * calls on a CompressVideoListener. There are three outcomes: success, failure, or another command
 * already running. Each one reports onSuccess or onFailure and then calls onFinish.
 */
package com.renlenix.paike.ui.video.util;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.renlenix.paike.ui.video.interfaces.CompressVideoListener;

public class CompressVideoUtil {
    /**
     * 视频压缩
     *
     * @param context
     * @param inputPath  压缩视频路径
     * @param outputPath 压缩视频后路径
     */
    public static void compress(Context context, final String inputPath, final String outputPath, final CompressVideoListener callback) {
        // One argument each, so a path containing a space stays one argument.
        String[] commands = {"-y", "-i", inputPath, "-strict", "-2", "-vcodec", "libx264", "-preset", "ultrafast", "-crf", "28", "-acodec", "copy", "-ac", "2", outputPath};
        try {
            // The anonymous handler passes FFmpeg's output message through, prefixing failures
            // with the compression-failed text, and calls onFinish after the result in both
            // branches.
            FFmpeg.getInstance(context).execute(commands, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                    callback.onFinish();
                }

                @Override
                public void onFailure(String message) {
                    callback.onFailure("压缩失败" + ":" + message);
                    callback.onFinish();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // The wrapper runs one command at a time, so when one is already running nothing
            // executes and the listener gets an immediate failure with no FFmpeg message.
            e.printStackTrace();
            callback.onFailure("压缩失败");
            callback.onFinish();
        }
    }
}
