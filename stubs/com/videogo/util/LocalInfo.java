// Stand-in for EZOpenSDK's LocalInfo (camera SDK that can't be had): the app's screen and sound settings.
package com.videogo.util;

import android.app.Application;

public class LocalInfo {

    private static LocalInfo instance;

    private Application application;
    private boolean soundOpen;
    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new LocalInfo();
        }
        instance.application = application;
    }

    public static synchronized LocalInfo getInstance() {
        return instance;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
