/*
 * Plays one video, given by the launching intent's url extra, in a full-screen player with a
 * custom controller. initData reads the extras and wires the player's listeners, and initEvent
 * adds tap, double-tap and long-press handling. The info listener hides the loading view and
 * enables taps once the player reports a connection. A long press on an http url offers saving to
 * the gallery, behind a storage permission request, and optionally deleting the clip from the
 * album through AlbumModel; the delete icon instead only returns RESULT_OK to the caller. Playback
 * is paused in onPause, restarted in onResume and stopped in onDestroy.
 */
package com.rallato.hibaby.ui.dynamic;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.common.widget.loading.LoadingView;
import com.rallato.hibaby.common.widget.shortvideo.CustomMediaController;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.album.object.AlbumDeleteObject;
import com.rallato.hibaby.ui.video.ScreenOrientationHelper;
import com.lzy.imagepicker.bean.SingleObject;
import com.lzy.imagepicker.view.PopChooseDialog;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_video_playback)
public class PlaybackActivity extends MVPBaseActivity {
    private static final String TAG = "PlaybackActivity";
    private PLVideoTextureView videoView;
    private ProgressBar progressBar;
    /**
     * Source handed to the player and also what is saved to the gallery; the long-press menu only
     * appears when it contains "http".
     */
    private String videoUrl;
    /**
     * Sent as classId and picDate of the album delete request built in deleteVideo.
     */
    private String videoId, videoDate;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    // finish() switches to landscape when this is 0
    private int forceLandscape;
    //要选择的列表和弹出
    private List<SingleObject> chooseItems;
    private PopChooseDialog chooseDialog;
    public static final int REQUEST_PERMISSION_STORAGE = 1;
    @BindView(R.id.loading_view)
    LoadingView loading_view;
    private Handler handler;
    /**
     * Taps counted inside the current window; the first tap's delayed runnable reads it to tell a
     * single tap from a double tap, then resets it.
     */
    private int clickCount = 0;
    private static int clickDelayMs = 400;
    private boolean isReady = false;
    /**
     * Read from the isDelete extra; when true the long-press menu gains a delete entry.
     */
    private boolean deletable = false;

    private ScreenOrientationHelper orientationHelper;
    /**
     * Last orientation reported to onConfigurationChanged; updateOrientation falls back to it
     * before the player has connected.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Any non-zero value makes setOrientation ignore every request.
     */
    private int lockedOrientation = 0;
    /**
     * Set to 1 when info code 200 arrives; from then on updateOrientation picks sensor rotation.
     */
    private int connectedState = 0;
    CustomMediaController mediaController;
    AlbumModel albumModel;

    /**
     * The listener fields passed to the player here are field initializers, which Java runs before
     * any method, so none of them is null at this point. Taps on the texture view stay disabled
     * and the loading view stays visible until the info listener handles code 200.
     */
    @Override
    protected void initData() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);

        videoView = (PLVideoTextureView) findViewById(R.id.video);
        // Set the video path to be played.
        videoUrl = getIntent().getStringExtra("url");
        videoId = getIntent().getStringExtra("id");
        videoDate = getIntent().getStringExtra("date");
        deletable = getIntent().getBooleanExtra("isDelete", false);
        // Set to 1, so finish() leaves the requested orientation unchanged.
        forceLandscape = 1;
        // Plays once; the completion listener then shows the controller.
        videoView.setLooping(false);

        AVOptions options = new AVOptions();

        videoView.setAVOptions(options);
        videoView.setVideoPath(videoUrl);

        mediaController = new CustomMediaController(this, false, false);
        mediaController.setOnClickSpeedAdjustListener(speedListener);

        videoView.setMediaController(mediaController);

        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        videoView.setOnVideoFrameListener(videoFrameListener);
        videoView.setOnAudioFrameListener(audioFrameListener);
        loading_view.setVisibility(View.VISIBLE);//开启加载动画
        videoView.getTextureView().setEnabled(false);//设置初始视频不能点击

        handler = new Handler();
        orientationHelper = new ScreenOrientationHelper(this,null,null);
    }

    @Override
    protected void initEvent() {
        setOnCustomClickListener(ivBack);
        setOnCustomClickListener(ivDelete);

        videoView.getTextureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap posts its own delayed runnable; only the earliest one runs its check,
                // because it clears the rest. Example: taps at 0 ms and 150 ms post runnables due
                // at 400 and 550 ms; the first sees a count of 2 and starts or pauses, and the one
                // due at 550 ms is removed before it runs.
                clickCount++;
                //延迟处理，用于区分单击和双击
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            //单击事件
                            if (videoView.getPlayerState()==PlayerState.COMPLETED) {
                                clickCount = 0;
                                return;
                            }

                            //这里注意要使用runOnUiThread进行隐藏和显示
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mediaController.isShowing()) {
                                        mediaController.hide();
                                    } else
                                        mediaController.show();
                                }
                            });

                        } else if (clickCount == 2) {
                            //双击事件
                            pauseOrStartMedia();
                        }
                        //清空handler延时，并防止影响下次点击事件
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                }, clickDelayMs);
            }
        });

        videoView.getTextureView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only remote urls get the menu; for any other url the press does nothing.
                if (videoUrl.contains("http")) {
                    if (chooseItems == null) {
                        chooseItems = new ArrayList<>();
                    }
                    // Rebuilt on every press so the entries follow the current deletable flag.
                    chooseItems.clear();

                    chooseItems.add(new SingleObject(getResources().getString(R.string.album_save), videoUrl));
                    if (deletable)
                        chooseItems.add(new SingleObject(getResources().getString(R.string.album_delete), videoUrl));
                    // The dialog and its listener are created on the first press and reused; later
                    // presses only refresh its data.
                    if (chooseDialog == null) {
                        chooseDialog = new PopChooseDialog(PlaybackActivity.this);
                        chooseDialog.setOnChangeResultListener(new PopChooseDialog.OnChangeResultListener() {
                            @Override
                            public void onChange(final SingleObject item) {
                                // The chosen entry is matched against the save label; every other
                                // entry is treated as delete.
                                if (getResources().getString(R.string.album_save).equals(item.value)) {
                                    // Above API 16 write access is checked at runtime; when it is
                                    // missing, the save resumes in onRequestPermissionsResult once
                                    // granted.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            FileUtils.saveVideoToGallery(mContext, videoUrl);
                                        } else {
                                            ActivityCompat.requestPermissions(PlaybackActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                                        }
                                    } else {
                                        FileUtils.saveVideoToGallery(mContext, videoUrl);
                                    }
                                } else {
                                    //删除影集中的视频
                                    CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.album_tips_delete));
                                    dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onCallBack() {
                                            deleteVideo(item.path);
                                        }
                                    });
                                    dialog.show(getFragmentManager(), "CustomConfirmDialog");
                                }

                            }
                        });
                    }
                    chooseDialog.setData(chooseItems);
                    chooseDialog.show(view);
                }
                // Returning false leaves the long press unconsumed, so the framework may still
                // deliver the tap to the click listener.
                return false;
            }
        });
    }

    //删除视频
    private void deleteVideo(String picUrl) {
        if (albumModel == null) {
            albumModel = new AlbumModel(this);
        }
        AlbumDeleteObject deleteObject = new AlbumDeleteObject();
        deleteObject.classId = videoId;
        ArrayList<AlbumDayObject> objects = new ArrayList<>();
        AlbumDayObject object = new AlbumDayObject();
        object.picDate = videoDate;
        object.picUrl = picUrl;
        object.type = 2;
        objects.add(object);
        deleteObject.pictureList = objects;
        albumModel.deleteAlbum(deleteObject, new BaseSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Calls the base onNext for every response first, then acts only on success.
            public void handleResponse(Response stringResponse) {
                super.onNext(stringResponse);
                if (stringResponse.code == 0) {
                    EventBusUtils.post(new MyEvent<>(36));
                    PlaybackActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivPlay:
                pauseOrStartMedia();
                break;
            // Deletes nothing itself; confirming only finishes with RESULT_OK and no data.
            case R.id.ivDelete:
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.shortvideo_tips_delete));
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                dialog.show(getFragmentManager(), "customConfirmDialog");
                break;
        }
    }

    // Speed values: high 16 bits numerator, low 16 bits denominator
    private CustomMediaController.OnClickSpeedAdjustListener speedListener = new CustomMediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            videoView.setPlaySpeed(0x00010001);
        }

        @Override
        public void onClickFaster() {
            videoView.setPlaySpeed(0x00020001);
        }

        @Override
        public void onClickSlower() {
            videoView.setPlaySpeed(0x00010002);
        }

    };

    /**
     * Only logs each frame's metadata; the frame bytes are not used.
     */
    private PLOnVideoFrameListener videoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
        }
    };

    /**
     * Logs audio frame metadata only; the sample data is ignored.
     */
    private PLOnAudioFrameListener audioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + ts);
        }
    };

    /**
     * Acts on a few codes and only logs the rest; unknown codes fall through the switch untouched.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra + ", total=" + videoView.getDuration());
            switch (what) {
                // After connecting: hides the loading view, allows taps and enables sensor
                // rotation through updateOrientation.
                case 200:
                    Log.i(TAG, "Connected !");
                    loading_view.setVisibility(View.GONE);
                    videoView.getTextureView().setEnabled(true);
                    connectedState = 1;
                    updateOrientation();
                    break;
                case 340:
                    Log.i(TAG, videoView.getMetadata().toString());
                    break;
                case 10004:
                    long duration = videoView.getDuration();
                    // Progress is the position as a percent of duration, e.g. extra 30000 with
                    // duration 120000 gives 25; a duration of 0 or less prints 0 instead of
                    // dividing by zero.
                    Log.i(TAG, "video frame rendering, ts = " + extra + "/progress：" + (duration > 0 ? (int) (extra * 100 / duration) : 0));
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10001:
                    Log.i(TAG, "Rotation Changed: " + extra);
                    // Counter-rotates the display, e.g. extra 90 gives 270.
                    videoView.setDisplayOrientation(360 - extra);
                    break;
                case 20001:
                case 20002:
                    Log.i(TAG, "FPS: " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 701:
                case 702:
                case 10002:
                    break;
                // Hides the loading view by posting to the UI thread.
                case 3:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading_view.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * An IO error (-3) keeps the activity open and returns false; any other code closes the screen
     * and returns true.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3:
                    Log.e(TAG, "IO Error!");
                    return false;
                default:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    finish();
                    return true;
            }
        }
    };

    /**
     * Single taps are ignored in COMPLETED state, so the controller shown here and a double tap
     * are the ways back to playback.
     */
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            mediaController.show(0);
            Log.i(TAG, "Play Completed !");
        }
    };
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * Starts from PAUSED or COMPLETED and pauses in any other state; the controller is shown
     * either way so the new state is visible. Called by a double tap and by the ivPlay click.
     */
    public void pauseOrStartMedia() {
        if (videoView.getPlayerState() == PlayerState.PAUSED || videoView.getPlayerState() == PlayerState.COMPLETED) {
            videoView.start();
        } else {
            videoView.pause();
            videoView.pause();
        }
        mediaController.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * Pairs with onPause: leaving the foreground pauses playback and returning restarts it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    /**
     * Every exit goes through here (back button, error listener, delete flows), so the orientation
     * rule applies to all of them.
     */
    @Override
    public void finish() {
        if (forceLandscape == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.finish();
    }

    /**
     * Stops the player after the base teardown and drops the orientation helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        orientationHelper = null;
    }

    /**
     * Puts the path on the clipboard as plain text labelled VideoFilePath.
     */
    public void copyToClipboard(String path) {
        ClipData clipData = ClipData.newPlainText("VideoFilePath", path);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Completes the save started from the long-press menu once storage access is granted; only the
     * first result is checked because one permission is requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_STORAGE:
                //用户同意存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileUtils.saveVideoToGallery(mContext, videoUrl);
                } else {
                    ToastUtils.show(mContext, R.string.permission_video_denied_storage);
                }
                break;
        }
    }

    /**
     * No presenter: this screen calls AlbumModel and the player directly.
     */
    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Records the new orientation before the base handling, for updateOrientation's fallback.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        screenOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Once connected, sensor rotation is enabled; before that, portrait disables it and any other
     * orientation enables it.
     */
    private void updateOrientation() {
        if (connectedState == 1) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * A non-zero lockedOrientation overrides every request; otherwise only
     * SCREEN_ORIENTATION_SENSOR turns the helper's sensor rotation on, and any other value turns
     * it off.
     */
    private void setOrientation(int orientation) {
        if (lockedOrientation != 0) {
            LogUtil.debugLog(TAG, "setOrientation mForceOrientation:" + lockedOrientation);
            return;
        }

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            orientationHelper.enableSensorOrientation();
        } else {
            orientationHelper.disableSensorOrientation();
        }
    }
}
