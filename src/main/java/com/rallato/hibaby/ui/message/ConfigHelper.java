/*
 * Returns the UI kit's shared TUIKitConfigs after setting a new default CustomFaceConfig on it, so
 * each getConfigs call replaces the custom face config.
 */
package com.rallato.hibaby.ui.message;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class ConfigHelper {

    public TUIKitConfigs getConfigs(){
        return TUIKit.getConfigs()
                .setCustomFaceConfig(createCustomFaceConfig());
    }

    private CustomFaceConfig createCustomFaceConfig() {
        return new CustomFaceConfig();
    }

}
