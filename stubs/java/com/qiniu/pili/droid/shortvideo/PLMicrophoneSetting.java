package com.qiniu.pili.droid.shortvideo;

/**
 * Stand-in for PLDroidShortVideo (not served; the microphone is a device): the microphone
 * setting, with its defaults.
 */
public class PLMicrophoneSetting {
}
