package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

/**
 * Stand-in for PLDroidShortVideo's transcoder (not served; nothing encodes video here): the source
 * size and bitrate come from the file's metadata (0 when it has none), and transcode writes the
 * output file as a copy of the input, reported like the trimmer's.
 */
public class PLShortVideoTranscoder {
    private final String mSrcPath;
    private final String mDstPath;

    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
        mSrcPath = srcFilePath;
        mDstPath = dstFilePath;
    }

    public int getSrcWidth() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getSrcHeight() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getSrcBitrate() {
        return metadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    public void setMaxFrameRate(int maxFrameRate) {
    }

    public void transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        PLShortVideoTrimmer.copy(mSrcPath, mDstPath, listener);
    }

    private int metadata(int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mSrcPath);
            String value = retriever.extractMetadata(key);
            retriever.release();
            return value == null ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
