package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for PLDroidShortVideo (not served): the recording's length limit and output file (the
 * cache directory is not used, the recorder writes the output file directly).
 */
public class PLRecordSetting {
    long maxRecordDuration;
    String videoFilepath;

    public void setMaxRecordDuration(long maxRecordDuration) {
        this.maxRecordDuration = maxRecordDuration;
    }

    public void setVideoCacheDir(String videoCacheDir) {
    }

    public void setVideoFilepath(String videoFilepath) {
        this.videoFilepath = videoFilepath;
    }
}
