// Stand-in for the Tencent IM SDK (imsdk) TIMSdkConfig: app id and log level.
package com.tencent.imsdk;

public class TIMSdkConfig {

    private final int sdkAppId;
    private int logLevel;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
