/*
 * Drives a camera screen that ends with either one photo or one joined video, which it returns to
 * the caller. initData prepares the recorder against the GL preview. Touch handlers on the record
 * button start and end video sections, and a tap made while no section exists grabs a preview
 * frame as a photo. Most recorder callbacks post to the UI thread with runOnUiThread before they
 * touch views or sectionCount. updateControls derives the button visibility from picturePath and
 * sectionCount, and the confirm button returns the photo first, or else joins the sections.
 */
package com.rallato.hibaby.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.shortvideo.FocusIndicator;
import com.rallato.hibaby.common.widget.shortvideo.SectionProgressBar;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

import java.io.File;

/**
 * Camera capture for a class moment: a tap takes a photo, holding the button records video in
 * sections. Returns RESULT_OK with "url" and "type" (1 photo, 2 video).
 */
@Layout(R.layout.activity_video_record)
public class VideoRecordActivity extends MVPBaseActivity implements PLRecordStateListener {

    /**
     * Fifteen seconds in milliseconds. The same value caps the recorder and sets the progress
     * bar's total, so the bar is full exactly when recording stops by itself.
     */
    private static final long MAX_RECORD_DURATION = 15 * 1000;

    @BindView(R.id.record_progressbar)
    SectionProgressBar mSectionProgressBar;
    @BindView(R.id.ivPicture)
    ImageView ivPicture;
    @BindView(R.id.record)
    View mRecordBtn;
    @BindView(R.id.layoutRecord)
    View layoutRecord;
    @BindView(R.id.delete)
    View mDeleteBtn;
    @BindView(R.id.cancel)
    View mCancelBtn;
    @BindView(R.id.concat)
    View mConcatBtn;
    @BindView(R.id.switch_camera)
    View mSwitchCameraBtn;
    @BindView(R.id.switch_flash)
    View mSwitchFlashBtn;
    @BindView(R.id.preview)
    GLSurfaceView preview;
    @BindView(R.id.focus_indicator)
    FocusIndicator mFocusIndicator;
    @BindView(R.id.adjust_brightness)
    SeekBar mAdjustBrightnessSeekBar;
    @BindView(R.id.bottom_control_panel)
    ViewGroup mBottomControlPanel;

    /**
     * Created in initData and used afterwards by every handler and lifecycle method.
     */
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * True only while a section begun by a long press is running; it gates endSection, so lifting
     * a finger after a failed begin does nothing.
     */
    private boolean isRecording = false;
    /**
     * Kept locally because the flash switch only toggles it, and the button's selected state
     * mirrors it.
     */
    private boolean isFlashEnabled = false;
    /**
     * Mirror of the recorder's section count, written only in onSectionChanged. Zero means no
     * video exists, which is the only case where a tap takes a photo.
     */
    private int sectionCount = 0;
    /**
     * Path of the saved photo, or null when there is none. A non-null value hides the record
     * controls and takes priority on confirm.
     */
    private String picturePath;

    @Override
    protected BasePresenter loadPresenter() {
        // No presenter: this screen talks to the recorder directly.
        return null;
    }

    @Override
    protected void initData() {
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(MAX_RECORD_DURATION);
        // Sections are cached in the app cache directory, and the joined result goes to a fixed
        // capture.mp4 in the same directory.
        recordSetting.setVideoCacheDir(getCacheDir().getPath());
        recordSetting.setVideoFilepath(new File(getCacheDir(), "capture.mp4").getPath());

        mShortVideoRecorder = new PLShortVideoRecorder();
        // Registered before prepare so that state callbacks from preparation reach this activity.
        mShortVideoRecorder.setRecordStateListener(this);
        // Default camera, microphone and audio settings; the preview surface shows the camera
        // image.
        mShortVideoRecorder.prepare(preview, new PLCameraSetting(), new PLMicrophoneSetting(),
                new PLVideoEncodeSetting(this), new PLAudioEncodeSetting(), null, recordSetting);
        mSectionProgressBar.setTotalTime(MAX_RECORD_DURATION);
        // Nothing is captured yet, so this shows the camera controls and hides delete, cancel and
        // confirm.
        updateControls();
    }

    @Override
    protected void initEvent() {
        // A tap takes a photo, a long press starts a section that ends when the finger lifts.
        mRecordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo is taken only before any video section exists, so one capture never
                // mixes a photo with video.
                if (0 == sectionCount) {
                    capturePicture();
                }
            }
        });
        mRecordBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // isRecording is set only when the recorder actually begins a section, so the
                // touch handler below ends only real sections.
                if (mShortVideoRecorder.beginSection()) {
                    isRecording = true;
                }
                // Returning true consumes the long press, so Android does not also deliver a click
                // when the finger lifts, and no photo follows a recording.
                return true;
            }
        });
        mRecordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // CANCEL is handled too, so the section still ends when the gesture is taken away
                // from the button.
                if (isRecording && (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action)) {
                    isRecording = false;
                    mShortVideoRecorder.endSection();
                }
                // Returning false leaves the event to the view, which still needs it to detect the
                // click and the long press.
                return false;
            }
        });
        mConcatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo wins over video. Both do not arise through these handlers, because a
                // tap captures only while sectionCount is zero.
                if (null != picturePath) {
                    finishWithResult(picturePath, 1);
                } else if (sectionCount > 0) {
                    // Joins the recorded sections into the configured output file and reports the
                    // result through the listener.
                    mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(final String path) {
                            // The result is set and the activity finished on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishWithResult(path, 2);
                                }
                            });
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            // The sections are kept, so confirming can be tried again.
                            showToast(R.string.video_record_tips_fail);
                        }

                        @Override
                        public void onSaveVideoCanceled() {
                        }

                        @Override
                        public void onProgressUpdate(float percentage) {
                        }
                    });
                }
            }
        });
        mAdjustBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar position back to the device range. With min -3, progress 0
                    // gives -3 and progress 3 gives 0. The fromUser check stops onReady's
                    // setProgress from also writing the exposure.
                    mShortVideoRecorder.setExposureCompensation(progress + mShortVideoRecorder.getMinExposureCompensation());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Handles the delete, cancel, camera, flash and back buttons by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Removes the last video section, or the photo just taken.
                if (null != picturePath) {
                    picturePath = null;
                    ivPicture.setImageBitmap(null);
                    updateControls();
                } else {
                    // The recorder reports the removal through onSectionDecreased, which updates
                    // sectionCount and the controls.
                    mShortVideoRecorder.deleteLastSection();
                }
                break;
            case R.id.cancel:
                // Drops everything captured and goes back to the camera.
                picturePath = null;
                ivPicture.setImageBitmap(null);
                // The loop bound is read once at the start, so the loop deletes exactly the
                // sections present now, even if a callback changes sectionCount meanwhile.
                for (int i = sectionCount; i > 0; i--) {
                    mShortVideoRecorder.deleteLastSection();
                }
                // Refreshes the controls for the cleared photo; the section count drops later as
                // each deletion is reported.
                updateControls();
                break;
            case R.id.switch_camera:
                mShortVideoRecorder.switchCamera();
                break;
            case R.id.switch_flash:
                isFlashEnabled = !isFlashEnabled;
                mShortVideoRecorder.setFlashEnabled(isFlashEnabled);
                mSwitchFlashBtn.setSelected(isFlashEnabled);
                break;
            case R.id.switch_back:
                // Leaves without setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void capturePicture() {
        // Takes the current preview frame rather than a separate still photo.
        mShortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
            @Override
            public void onFrameCaptured(PLVideoFrame frame) {
                // A null frame and a failed conversion both end in the failure toast, with nothing
                // saved.
                final Bitmap bitmap = null == frame ? null : frame.toBitmap();
                if (null == bitmap) {
                    showToast(R.string.video_record_tips_fail);
                    return;
                }
                // The bitmap is written to a file first; the path and the same bitmap then reach
                // the views on the UI thread.
                final String path = FileUtils.saveBitmap(mContext, bitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picturePath = path;
                        ivPicture.setImageBitmap(bitmap);
                        updateControls();
                    }
                });
            }
        });
    }

    /**
     * The camera controls show while nothing is captured; delete, cancel and confirm once
     * something is.
     */
    private void updateControls() {
        boolean hasPicture = null != picturePath;
        // Example: after one video section, picturePath is null and sectionCount is 1. The record
        // layout stays so more sections can be added, delete, cancel and confirm show, and the
        // camera switch hides. After a photo, the record layout hides as well.
        boolean hasCapture = hasPicture || sectionCount > 0;
        ivPicture.setVisibility(hasPicture ? View.VISIBLE : View.GONE);
        layoutRecord.setVisibility(hasPicture ? View.GONE : View.VISIBLE);
        mDeleteBtn.setVisibility(hasCapture ? View.VISIBLE : View.GONE);
        mCancelBtn.setVisibility(hasCapture ? View.VISIBLE : View.GONE);
        mConcatBtn.setVisibility(hasCapture ? View.VISIBLE : View.GONE);
        mSwitchCameraBtn.setVisibility(hasCapture ? View.GONE : View.VISIBLE);
    }

    private void finishWithResult(String url, int type) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        // The extras carry the file path as url and 1 for a photo or 2 for a video as type.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts to the UI thread, so recorder and capture callbacks can call it from any thread.
     */
    private void showToast(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(mContext, resId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's lifecycle on to the recorder.
        mShortVideoRecorder.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before pausing, so a later ACTION_UP does not call endSection for the
        // interrupted section.
        isRecording = false;
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder together with the activity.
        mShortVideoRecorder.destroy();
    }

    @Override
    public void onReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int min = mShortVideoRecorder.getMinExposureCompensation();
                int max = mShortVideoRecorder.getMaxExposureCompensation();
                // The bar runs from 0 to max - min and starts at -min, which maps to exposure 0.
                // With min -3 and max 3, the bar max is 6 and it starts at 3.
                mAdjustBrightnessSeekBar.setMax(max - min);
                mAdjustBrightnessSeekBar.setProgress(-min);
            }
        });
    }

    @Override
    public void onError(int code) {
        showToast(R.string.video_record_tips_fail);
    }

    @Override
    public void onDurationTooShort() {
        showToast(R.string.video_record_tips_short);
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onSectionRecording(final long sectionDurationMs, final long videoDurationMs, int sectionCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the whole video length: the earlier sections plus the one being recorded.
                mSectionProgressBar.setProgress(videoDurationMs);
            }
        });
    }

    @Override
    public void onRecordStopped() {
    }

    @Override
    public void onSectionIncreased(long incDuration, final long totalDuration, final int sectionCount) {
        onSectionChanged(totalDuration, sectionCount);
    }

    @Override
    public void onSectionDecreased(long decDuration, final long totalDuration, final int sectionCount) {
        onSectionChanged(totalDuration, sectionCount);
    }

    /**
     * Both the add and the remove callbacks end here. The count the recorder reports replaces
     * sectionCount on the UI thread, and the controls follow it.
     */
    private void onSectionChanged(final long totalDuration, final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sectionCount = count;
                mSectionProgressBar.setProgress(totalDuration);
                updateControls();
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        // The longest video is reached: the section ends by itself.
        isRecording = false;
        // The later finger lift finds isRecording false and skips endSection.
        showToast(R.string.video_record_tips_max);
    }
}
