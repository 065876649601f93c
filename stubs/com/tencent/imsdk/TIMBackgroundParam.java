// Stand-in for the Tencent IM SDK (imsdk) TIMBackgroundParam: the unread count handed over on going to the background.
package com.tencent.imsdk;

public class TIMBackgroundParam {

    private int c2cUnread;

    public void setC2cUnread(int c2cUnread) {
        this.c2cUnread = c2cUnread;
    }
}
