// Stand-in for EZOpenSDK's EZPlayer (camera SDK that can't be had): keeps a live player's state; there is no camera to reach here, so startRealPlay reports "play failed" (103) with an ErrorInfo saying so.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class EZPlayer {

    private static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private String verifyCode;
    private boolean playing;
    private boolean soundOpen;
    private boolean released;
    private String recordFile;
    private EZOpenSDKListener.EZStreamDownloadCallback streamDownloadCallback;
    private boolean regionEnabled;
    private CustomRect region;
    private CustomRect surfaceRegion;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void startRealPlay() {
        if (released || handler == null) {
            return;
        }
        playing = false;
        ErrorInfo errorInfo = new ErrorInfo(EZOpenSDK.ERROR_NO_DEVICE,
                EZOpenSDK.NO_DEVICE + ": " + deviceSerial + "/" + cameraNo);
        handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, errorInfo).sendToTarget();
    }

    public void stopRealPlay() {
        playing = false;
    }

    public void release() {
        stopRealPlay();
        released = true;
        handler = null;
        surfaceHolder = null;
    }

    public void openSound() {
        soundOpen = true;
    }

    public void closeSound() {
        soundOpen = false;
    }

    /**
     * Returns a black bitmap the size of the surface (640x360 when there is none) rather than the
     * current video frame that EZPlayer captures.
     */
    public Bitmap capturePicture() {
        int width = 640;
        int height = 360;
        if (surfaceHolder != null) {
            Rect frame = surfaceHolder.getSurfaceFrame();
            if (frame != null && frame.width() > 0 && frame.height() > 0) {
                width = frame.width();
                height = frame.height();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    public void setStreamDownloadCallback(EZOpenSDKListener.EZStreamDownloadCallback callback) {
        streamDownloadCallback = callback;
    }

    /**
     * Only creates an empty file and writes no stream into it, whereas EZPlayer records the live
     * video there.
     */
    public boolean startLocalRecordWithFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            if (streamDownloadCallback != null) {
                streamDownloadCallback.onError(EZOpenSDKListener.EZStreamDownloadError.FILE_WRITE_FAILED);
            }
            return false;
        }
        recordFile = path;
        return true;
    }

    public void stopLocalRecord() {
        if (recordFile == null) {
            return;
        }
        String path = recordFile;
        recordFile = null;
        if (streamDownloadCallback != null) {
            if (new File(path).exists()) {
                streamDownloadCallback.onSuccess(path);
            } else {
                streamDownloadCallback.onError(EZOpenSDKListener.EZStreamDownloadError.FILE_WRITE_FAILED);
            }
        }
    }

    /**
     * Gives null here because playing is never set true, while EZPlayer returns the stream's
     * on-screen time.
     */
    public Calendar getOSDTime() {
        return playing ? Calendar.getInstance() : null;
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        regionEnabled = enable;
        region = enable ? original : null;
        surfaceRegion = enable ? current : null;
    }
}
