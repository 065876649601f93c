// Stand-in for PLDroidShortVideo's PLCameraSetting (vendor SDK that can't be had): camera settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLCameraSetting {
}
