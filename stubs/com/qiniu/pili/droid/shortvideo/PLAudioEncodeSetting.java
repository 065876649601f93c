// Stand-in for PLDroidShortVideo's PLAudioEncodeSetting (vendor SDK that can't be had): audio encoding settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
}
