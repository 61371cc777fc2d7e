package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for PLDroidShortVideo's recorder (not served; the camera and microphone are a device,
 * nothing is captured): resume reports onReady; beginSection/endSection report the section
 * started/stopped with its time, onSectionRecording ticks in between, and when the recorded time
 * reaches the maximum it reports onRecordCompleted, after writing a small placeholder file to the
 * video file path where this machine lets it (a device's /sdcard is absent here). pause ends a
 * running section. Reports come on the main thread.
 */
public class PLShortVideoRecorder {
    private static final long TICK_MS = 100;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PLRecordStateListener mListener;
    private PLRecordSetting mRecordSetting;
    private boolean mRecording;
    private long mSectionStart;
    private long mRecordedMs;
    private int mSectionCount;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long section = SystemClock.uptimeMillis() - mSectionStart;
            if (mRecordedMs + section >= mRecordSetting.maxRecordDuration) {
                stopSection(mRecordSetting.maxRecordDuration - mRecordedMs);
                complete();
            } else {
                mListener.onSectionRecording(section, mRecordedMs + section, mSectionCount + 1);
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        mListener = listener;
    }

    /** faceBeautySetting: beauty filters do not exist here; callers pass null. */
    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        Object faceBeautySetting, PLRecordSetting recordSetting) {
        mRecordSetting = recordSetting;
    }

    public void resume() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onReady();
            }
        });
    }

    public void pause() {
        endSection();
    }

    public void beginSection() {
        if (!mRecording) {
            mRecording = true;
            mSectionStart = SystemClock.uptimeMillis();
            mListener.onRecordStarted();
            mHandler.postDelayed(mTick, TICK_MS);
        }
    }

    public void endSection() {
        if (mRecording) {
            stopSection(SystemClock.uptimeMillis() - mSectionStart);
        }
    }

    public void destroy() {
        mRecording = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void stopSection(long durationMs) {
        mRecording = false;
        mHandler.removeCallbacks(mTick);
        mRecordedMs += durationMs;
        mSectionCount++;
        mListener.onRecordStopped();
        mListener.onSectionIncreased(durationMs, mRecordedMs, mSectionCount);
    }

    private void complete() {
        try (FileOutputStream out = new FileOutputStream(mRecordSetting.videoFilepath)) {
            out.write(("stand-in recording, " + mRecordedMs + " ms").getBytes("UTF-8"));
        } catch (IOException e) {
            // no such folder on this machine: the device would have written the file
        }
        mListener.onRecordCompleted();
    }
}
