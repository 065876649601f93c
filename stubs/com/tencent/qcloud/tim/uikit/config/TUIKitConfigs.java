// Stand-in for TUIKit's config.TUIKitConfigs: face and IM SDK configuration.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.TIMSdkConfig;

public class TUIKitConfigs {

    /**
     * Both configs are stored but never read in this stub, whereas TUIKit reads the SDK config
     * when it is initialised.
     */
    private CustomFaceConfig customFaceConfig;
    private TIMSdkConfig sdkConfig;

    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        this.customFaceConfig = customFaceConfig;
        return this;
    }

    public TUIKitConfigs setSdkConfig(TIMSdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }
}
