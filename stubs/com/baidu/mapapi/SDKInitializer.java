// Stand-in for the Baidu Map SDK's SDKInitializer (map SDK that can't be had): remembers the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
