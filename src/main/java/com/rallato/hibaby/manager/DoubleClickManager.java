package com.rallato.hibaby.manager;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a repeated click on the same view within one second apart from a real one.
 */
public class DoubleClickManager {
    private static final long INTERVAL = 1000;
    private static DoubleClickManager instance;
    private int lastViewId = View.NO_ID;
    private long lastClickTime;

    public static synchronized DoubleClickManager getInstance() {
        if (instance == null) {
            instance = new DoubleClickManager();
        }
        return instance;
    }

    public boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view.getId() == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = view.getId();
        lastClickTime = now;
        return fast;
    }
}
