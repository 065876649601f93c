/*
 * Routes camera SDK calls to EZOpenSDK when the stored YingshiObject has an empty areaDomain, and
 * to EZGlobalSDK otherwise. setYingshiObject must come first. initApi then initializes the chosen
 * SDK with the object's appKey and access token, and createPlayer and setVideoLevel act on that
 * same SDK. Without an object, these calls do nothing or return null.
 */
package com.rallato.hibaby.manager;

import android.app.Application;
import android.text.TextUtils;

import com.rallato.hibaby.bean.YingshiObject;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

public class EZOpenManager {

    private static EZOpenManager instance;
    public YingshiObject yingshiObject;

    public static synchronized EZOpenManager getInstance() {
        if (instance == null) {
            instance = new EZOpenManager();
        }
        return instance;
    }

    public void setYingshiObject(YingshiObject yingshiObject) {
        this.yingshiObject = yingshiObject;
    }

    /**
     * With no YingshiObject set this does nothing, so no SDK is initialized. The library is set up
     * before the access token is applied, and SDK logging and P2P are switched off in both
     * branches.
     */
    public void initApi(Application application) {
        if (yingshiObject != null) {
            if (TextUtils.isEmpty(yingshiObject.areaDomain)) {
                EZOpenSDK.showSDKLog(false);
                EZOpenSDK.enableP2P(false);
                EZOpenSDK.initLib(application, yingshiObject.appKey);
                EZOpenSDK.getInstance().setAccessToken(yingshiObject.accessToken);
            } else {
                EZGlobalSDK.showSDKLog(false);
                EZGlobalSDK.enableP2P(false);
                EZGlobalSDK.initLib(application, yingshiObject.appKey);
                EZGlobalSDK.getInstance().setAccessToken(yingshiObject.accessToken);
            }
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        if (yingshiObject != null) {
            if (TextUtils.isEmpty(yingshiObject.areaDomain)) {
                return EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
            } else {
                return EZGlobalSDK.getInstance().createPlayer(deviceSerial, cameraNo);
            }
        }
        return null;
    }

    /**
     * Same as the three-argument form with level 0. Any exception thrown by the SDK is printed and
     * otherwise ignored, so callers get no failure signal.
     */
    public void setVideoLevel(String deviceSerial, int cameraNo) {
        if (yingshiObject != null) {
            try {
                if (TextUtils.isEmpty(yingshiObject.areaDomain)) {
                    EZOpenSDK.getInstance().setVideoLevel(deviceSerial, cameraNo, 0);
                } else {
                    EZGlobalSDK.getInstance().setVideoLevel(deviceSerial, cameraNo, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setVideoLevel(String deviceSerial, int cameraNo, int level) {
        if (yingshiObject != null) {
            try {
                if (TextUtils.isEmpty(yingshiObject.areaDomain)) {
                    EZOpenSDK.getInstance().setVideoLevel(deviceSerial, cameraNo, level);
                } else {
                    EZGlobalSDK.getInstance().setVideoLevel(deviceSerial, cameraNo, level);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads areaDomain directly, so setYingshiObject must already have been called with a non-null
     * object.
     */
    public boolean isOversea() {
        return !TextUtils.isEmpty(yingshiObject.areaDomain);
    }

}
