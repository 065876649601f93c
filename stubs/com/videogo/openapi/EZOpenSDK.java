// Stand-in for EZOpenSDK's EZOpenSDK (camera cloud SDK that can't be had): keeps the app key and token and makes players; there is no camera cloud here, so calls that need a device fail with "no device reachable".
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {

    static final int ERROR_NO_DEVICE = 404;
    static final String NO_DEVICE = "no device is reachable";

    private static EZOpenSDK instance;
    private static boolean showLog;
    private static boolean p2pEnabled;

    Application application;
    String appKey;
    private String accessToken;

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2pEnabled = enable;
    }

    public static void initLib(Application application, String appKey) {
        getInstance().init(application, appKey);
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    void init(Application application, String appKey) {
        this.application = application;
        this.appKey = appKey;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int level) throws BaseException {
        throw new BaseException(NO_DEVICE + ": " + deviceSerial, ERROR_NO_DEVICE);
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        throw new BaseException(NO_DEVICE + ": " + deviceSerial, ERROR_NO_DEVICE);
    }
}
