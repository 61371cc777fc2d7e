/*
 * The recorder here never calls onError, onDurationTooShort or onSectionDecreased.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for PLDroidShortVideo (not served): the recorder's state reports.
 */
public interface PLRecordStateListener {
    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long totalDurationMs, int sectionCount);

    void onRecordStopped();

    void onSectionIncreased(long incDurationMs, long totalDurationMs, int sectionCount);

    void onSectionDecreased(long decDurationMs, long totalDurationMs, int sectionCount);

    void onRecordCompleted();
}
