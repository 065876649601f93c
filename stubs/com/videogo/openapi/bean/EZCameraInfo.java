// Stand-in for EZOpenSDK's EZCameraInfo (camera SDK that can't be had): one camera of a device.
package com.videogo.openapi.bean;

public class EZCameraInfo {

    private String deviceSerial;
    private int cameraNo;

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }
}
