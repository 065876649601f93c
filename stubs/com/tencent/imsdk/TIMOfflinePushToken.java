// Stand-in for the Tencent IM SDK (imsdk) TIMOfflinePushToken: a push vendor's token with the business id it was given under.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long bussid;
    private final String token;

    public TIMOfflinePushToken(long bussid, String token) {
        this.bussid = bussid;
        this.token = token;
    }
}
