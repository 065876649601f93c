// Stand-in for PLDroidShortVideo's PLFaceBeautySetting (vendor SDK that can't be had): face beauty settings, defaults only.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
}
