/*
 * Wraps the Qiniu short-video SDK to cut a clip and to shrink a video. trim forwards the SDK's
 * save events to a TrimVideoListener and reports a cancel as a failure. compress picks the output
 * size and bitrate from the source and hands the SDK listener straight through.
 */
package com.renlenix.paike.ui.video.util;

import android.content.Context;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.renlenix.paike.ui.video.interfaces.TrimVideoListener;

public class TrimVideoUtil2 {
    /**
     * trim video
     *
     * @param context
     * @param inputFile  your local file path, such as file.mp4
     * @param outputFile result file path, such as file_trim.mp4
     * @param startMs    video trim begin time
     * @param endMs      video trim end time
     * @param callback   callback for when video trim success or failed
     */
    public static void trim(Context context, String inputFile, String outputFile,
                            long startMs, long endMs, final TrimVideoListener callback) {

        PLShortVideoTrimmer mShortVideoTrimmer = new PLShortVideoTrimmer(context, inputFile,
                outputFile);

        // Every event checks callback for null, so passing null still runs the trim but reports
        // nothing.
        mShortVideoTrimmer.trim(startMs, endMs, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String savePath) {
                if (callback != null) {
                    callback.onSuccess(savePath);
                    callback.onFinish();
                }
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                if (callback != null) {
                    // The SDK's numeric error code becomes the message text; for example, code 5
                    // gives "5".
                    callback.onFailure("" + errorCode);
                    callback.onFinish();
                }
            }

            @Override
            public void onSaveVideoCanceled() {
                if (callback != null) {
                    // A cancel is reported through onFailure with the cancel text, not through
                    // onCancel, and onFinish still follows.
                    callback.onFailure("取消裁剪");
                    callback.onFinish();
                }
            }

            @Override
            public void onProgressUpdate(float percentage) {
                if (callback != null) {
                    // Progress events never call onFinish; only the three final events do.
                    callback.onProgressUpdate(percentage);
                }
            }
        });

    }

    public static void compress(Context context, String inputFile, String outputFile, PLVideoSaveListener saveListener) {
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(context, inputFile, outputFile);

        int dstVideoWidth = transcoder.getSrcWidth();
        int dstVideoHeight = transcoder.getSrcHeight();
        // The longer side decides: if it exceeds 1280, both sides are halved with integer
        // division, so 1920x1080 becomes 960x540 while 1280x720 stays unchanged. Square sources
        // take the else branch.
        if (dstVideoWidth > dstVideoHeight) {
            if (dstVideoWidth > 1280) {
                dstVideoWidth = dstVideoWidth / 2;
                dstVideoHeight = dstVideoHeight / 2;
            }
        } else {
            if (dstVideoHeight > 1280) {
                dstVideoWidth = dstVideoWidth / 2;
                dstVideoHeight = dstVideoHeight / 2;
            }
        }

        int dstBitrate = transcoder.getSrcBitrate();
        // Caps the bitrate at 5*1024*1024 = 5,242,880; a lower source bitrate is kept as is.
        if (dstBitrate > 5 * 1024 * 1024) {
            dstBitrate = 5 * 1024 * 1024;
        }
        // Limits the frame rate to 30 before transcoding starts; saveListener receives the SDK's
        // events directly.
        transcoder.setMaxFrameRate(30);
        transcoder.transcode(dstVideoWidth, dstVideoHeight, dstBitrate, saveListener);
    }
}
