// Stand-in for PLDroidShortVideo's PLUploadSetting (vendor SDK that can't be had): upload settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
