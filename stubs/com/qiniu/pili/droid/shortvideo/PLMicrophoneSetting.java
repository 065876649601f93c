// Stand-in for PLDroidShortVideo's PLMicrophoneSetting (vendor SDK that can't be had): microphone settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
