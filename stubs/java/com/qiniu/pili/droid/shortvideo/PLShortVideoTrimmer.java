package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for PLDroidShortVideo's trimmer (not served; nothing decodes video here): trim writes
 * the output file as a copy of the input and reports success with its path, or failure (-1) when
 * the input cannot be read or the output written.
 */
public class PLShortVideoTrimmer {
    private final String mSrcPath;
    private final String mDstPath;

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
        mSrcPath = srcFilePath;
        mDstPath = dstFilePath;
    }

    public void trim(long beginMs, long endMs, PLVideoSaveListener listener) {
        copy(mSrcPath, mDstPath, listener);
    }

    static void copy(String src, String dst, PLVideoSaveListener listener) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.onSaveVideoFailed(-1);
            return;
        }
        listener.onProgressUpdate(1f);
        listener.onSaveVideoSuccess(dst);
    }
}
