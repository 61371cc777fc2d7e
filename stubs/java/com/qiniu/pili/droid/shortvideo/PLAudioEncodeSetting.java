package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for PLDroidShortVideo (not served; nothing encodes here): the audio encoding option is
 * accepted and has no effect.
 */
public class PLAudioEncodeSetting {
    public void setHWCodecEnabled(boolean enabled) {
    }
}
