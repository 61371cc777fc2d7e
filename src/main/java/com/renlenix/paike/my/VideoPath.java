package com.renlenix.paike.my;

/**
 * Carries one video path as an EventBus event from PlayVideoActivity2's OK button.
 */
public class VideoPath {
    private String videoPath;

    public VideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
