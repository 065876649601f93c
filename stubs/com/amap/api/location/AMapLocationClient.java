// Stand-in for the AMap location SDK's AMapLocationClient (native location SDK that can't run here): it is never started, so it delivers nothing; onDestroy drops it.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    private Context context;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onDestroy() {
        context = null;
    }
}
