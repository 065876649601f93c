// Stand-in for PLDroidShortVideo's PLShortVideoRecorder (vendor SDK that can't be had): there is no camera here, so sections are timed by the wall clock, the saved video is a file listing the sections' lengths (uploads refuse empty files) and a captured frame is a plain grey bitmap whose brightness follows the exposure.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the preview and the record setting from prepare and ignores the other settings,
 * unlike the SDK, which uses them to set up the camera and encoders. Sections are wall-clock
 * spans. beginSection refuses while a section runs or once the total has reached the longest
 * recording. A main-thread tick every 100 ms reports onSectionRecording, and at the limit it ends
 * the section and calls onRecordCompleted. endSection clips the last span so that the total never
 * passes the limit. concatSections needs at least one section and writes one line per section.
 * switchCamera and setFlashEnabled do nothing.
 */
public class PLShortVideoRecorder {

    private static final int ERROR_IO = -3;
    private static final int ERROR_NO_SECTION = -4;
    private static final int MIN_EXPOSURE = -4;
    private static final int MAX_EXPOSURE = 4;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private GLSurfaceView preview;
    private PLRecordSetting recordSetting;
    private PLRecordStateListener listener;
    private boolean recording;
    private long sectionStart;
    private int exposure;

    /**
     * Reports the running section and ends it by itself once the longest recording is reached.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long section = SystemClock.elapsedRealtime() - sectionStart;
            if (getTotalDuration() + section >= recordSetting.getMaxRecordDuration()) {
                endSection();
                if (listener != null) {
                    listener.onRecordCompleted();
                }
                return;
            }
            if (listener != null) {
                listener.onSectionRecording(section, getTotalDuration() + section, sections.size());
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.preview = preview;
        this.recordSetting = recordSetting;
    }

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void resume() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void pause() {
        endSection();
    }

    public void destroy() {
        recording = false;
        handler.removeCallbacks(tickRunnable);
        sections.clear();
    }

    public boolean beginSection() {
        if (recording || getTotalDuration() >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        recording = true;
        sectionStart = SystemClock.elapsedRealtime();
        if (listener != null) {
            listener.onRecordStarted();
        }
        handler.postDelayed(tickRunnable, TICK_MS);
        return true;
    }

    public boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        handler.removeCallbacks(tickRunnable);
        long duration = Math.min(SystemClock.elapsedRealtime() - sectionStart,
                recordSetting.getMaxRecordDuration() - getTotalDuration());
        sections.add(duration);
        if (listener != null) {
            listener.onRecordStopped();
            listener.onSectionIncreased(duration, getTotalDuration(), sections.size());
        }
        return true;
    }

    public boolean deleteLastSection() {
        if (recording || sections.isEmpty()) {
            return false;
        }
        long duration = sections.remove(sections.size() - 1);
        if (listener != null) {
            listener.onSectionDecreased(duration, getTotalDuration(), sections.size());
        }
        return true;
    }

    public void concatSections(PLVideoSaveListener saveListener) {
        if (sections.isEmpty()) {
            saveListener.onSaveVideoFailed(ERROR_NO_SECTION);
            return;
        }
        File file = new File(recordSetting.getVideoFilepath());
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.delete();
            java.io.FileWriter out = new java.io.FileWriter(file);
            for (long section : sections) {
                out.write(section + " ms\n");
            }
            out.close();
        } catch (IOException e) {
            saveListener.onSaveVideoFailed(ERROR_IO);
            return;
        }
        saveListener.onSaveVideoSuccess(file.getPath());
    }

    public void switchCamera() {
        // No camera here: there is no other one to switch to.
    }

    public void setFlashEnabled(boolean enabled) {
        // No camera here: there is no flash.
    }

    public void captureFrame(PLCaptureFrameListener captureListener) {
        int width = preview != null && preview.getWidth() > 0 ? preview.getWidth() : 480;
        int height = preview != null && preview.getHeight() > 0 ? preview.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int grey = 128 + exposure * 127 / MAX_EXPOSURE;
        bitmap.eraseColor(Color.rgb(grey, grey, grey));
        captureListener.onFrameCaptured(new PLVideoFrame(bitmap));
    }

    public int getMinExposureCompensation() {
        return MIN_EXPOSURE;
    }

    public int getMaxExposureCompensation() {
        return MAX_EXPOSURE;
    }

    public void setExposureCompensation(int value) {
        exposure = Math.max(MIN_EXPOSURE, Math.min(MAX_EXPOSURE, value));
    }

    private long getTotalDuration() {
        long total = 0;
        for (long duration : sections) {
            total += duration;
        }
        return total;
    }
}
