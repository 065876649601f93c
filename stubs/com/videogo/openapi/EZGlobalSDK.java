// Stand-in for EZOpenSDK's EZGlobalSDK (overseas camera cloud SDK that can't be had): same as the EZOpenSDK stand-in, with its own instance.
package com.videogo.openapi;

import android.app.Application;

public class EZGlobalSDK extends EZOpenSDK {

    private static EZGlobalSDK instance;

    public static void initLib(Application application, String appKey) {
        getInstance().init(application, appKey);
    }

    public static synchronized EZGlobalSDK getInstance() {
        if (instance == null) {
            instance = new EZGlobalSDK();
        }
        return instance;
    }
}
