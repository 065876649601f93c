// Stand-in for EZOpenSDK's EZDeviceInfo (camera SDK that can't be had): a device and its cameras.
package com.videogo.openapi.bean;

import java.util.List;

public class EZDeviceInfo {

    private List<EZCameraInfo> cameraInfoList;
    private boolean supportZoom;

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public void setCameraInfoList(List<EZCameraInfo> cameraInfoList) {
        this.cameraInfoList = cameraInfoList;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }
}
