/*
 * Plays one camera's live stream for a room and offers capture, local recording, sound, quality,
 * zoom and fullscreen controls. The room and camera index come from the intent; the presenter
 * fetches device info and viewing windows, and onGetDeviceInfoSuccess decides whether playback may
 * begin. The first startPlayback only creates the player and sets the video level; the level
 * result, delivered through the single Handler, calls restartPlayback, which starts real play.
 * Player events, worker-thread results and a one-second OSD timer all post to that Handler, and
 * handleMessage applies them to playState, the loading text and the record time. playState,
 * qualityMode and recording are shared across these paths and gate what the controls do.
 */
package com.rallato.hibaby.ui.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.VideoObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.loading.LoadingTextView;
import com.rallato.hibaby.manager.DoubleClickManager;
import com.rallato.hibaby.manager.EZOpenManager;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.video.item.VideoTimeItem;
import com.rallato.hibaby.ui.video.object.VideoTimeObject;
import com.rallato.hibaby.ui.video.util.LevelAnimationUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@Layout(R.layout.activity_video_detail)
public class VideoDetailActivity extends MVPBaseActivity<VideoDetailPresenter> implements Handler.Callback, SurfaceHolder.Callback, VideoDetailContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.rvPeriod)
    RecyclerView rvPeriod;
    @BindView(R.id.layoutSwitch)
    ViewGroup layoutSwitch;
    @BindView(R.id.layoutOtherContent)
    ViewGroup layoutOtherContent;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvHd)
    TextView tvHd;
    @BindView(R.id.tvFlunet)
    TextView tvFlunet;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.layoutLevel)
    ViewGroup layoutLevel;
    @BindView(R.id.layoutEmpty)
    ViewGroup layoutEmpty;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;

    /**
     * Copy of the room's monitors from the intent; position indexes into it for every
     * camera-specific lookup such as the access flag, ids and validate code.
     */
    ArrayList<VideoObject> monitorList;
    /**
     * Viewing windows shown in the grid; also scanned in onGetDeviceInfoSuccess to decide whether
     * a user without the open permission may watch now.
     */
    ArrayList<VideoTimeObject> timeList;

    SimpleAdapter timeAdapter;
    VideoClassObject videoClass;

    /**
     * Current surface, kept in step by surfaceCreated and surfaceDestroyed; null while no surface
     * exists, and startPlayback hands whatever it holds to the player.
     */
    private SurfaceHolder surfaceHolder = null;
    /**
     * Created lazily by the first startPlayback call; null until then, so every player operation
     * checks it first.
     */
    private EZPlayer player = null;
    /**
     * Single handler receiving player events and worker-thread results; handleMessage routes them
     * onto the thread that built it in initData.
     */
    private Handler handler = null;
    private int position = 0;
    /**
     * Replaced by later fetches only when non-null; its isSupportZoom result decides whether pinch
     * gestures take the device zoom path or the on-screen display region path.
     */
    private EZDeviceInfo deviceInfo = null;
    /**
     * First camera of deviceInfo; supplies the serial and camera number for creating the player,
     * setting the video level and fetching device info.
     */
    private EZCameraInfo cameraInfo = null;

    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    /**
     * play loading UI
     */
    @BindView(R.id.realplay_play_rl)
    ViewGroup mRealPlayPlayRl;
    @BindView(R.id.realplay_loading)
    LoadingTextView mRealPlayPlayLoading;

    @BindView(R.id.realplay_record_ly)
    ViewGroup mRealPlayRecordLy;
    @BindView(R.id.realplay_record_iv)
    ImageView mRealPlayRecordIv;
    @BindView(R.id.realplay_record_tv)
    TextView mRealPlayRecordTv;
    @BindView(R.id.realplay_page_ly)
    ViewGroup mRealPlayPageLy;
    @BindView(R.id.fullscreen_full_button)
    ImageView mFullscreenFullButton;
    @BindView(R.id.fullscreen_button)
    ImageView mFullscreenButton;

    /**
     * Drives the fullscreen buttons and sensor rotation; cleared in onDestroy.
     */
    private ScreenOrientationHelper orientationHelper;


    /**
     * Last orientation reported by onConfigurationChanged; read by the layout code, the back key
     * and the rotation-locking code.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * While non-zero, setOrientation ignores every request and only logs.
     */
    private int forceOrientation = 0;

    // 0: initial, 2: stopped, 3: playing
    private int playState = 0;

    private boolean initialized = false;
    private LocalInfo localInfo = null;

    /**
     * Height-to-width ratio of 9:16 passed to the play view layout calculation.
     */
    private float aspectRatio = (9.0f / 16.0f);
    /**
     * Visible window frame, captured on the first global layout and not refreshed afterwards.
     */
    private Rect visibleFrame = null;

    /**
     * Tick interval in milliseconds for the viewing-window countdown.
     */
    public static int PER_TIME = 1000;
    /**
     * Length of the viewing-window countdown in milliseconds; static, and replaced by the
     * remaining time whenever a window matches.
     */
    public static long LIMTT_TIME = 1000;
    /**
     * Countdown that stops live play when the current viewing window ends; cancelled in onDestroy.
     */
    private CountDownTimer limitTimer;

    // 0: fluent, 1: balanced, 2: HD
    private int qualityMode = 0;

    /**
     * True between a successful startLocalRecordWithFile and stopRecord; gates record-time updates
     * and the stop path.
     */
    private boolean recording = false;
    /**
     * Last formatted OSD time seen by the timer task, so a second is counted only when the
     * stream's clock text changes.
     */
    private String lastOsdTime = null;
    /**
     * Recorded seconds, reset to 0 in startRecordUi and raised by the OSD timer; shown as minutes
     * and seconds by updateRecordTime.
     */
    private int recordSeconds = 0;
    /**
     * File written by the current recording, used by stopRecord for the media scan and the toast.
     */
    private String recordPath = null;

    /**
     * Repeating one-second timer behind record timing; replaced on each startOsdTimer and
     * cancelled by stopOsdTimer.
     */
    private Timer osdTimer = null;
    private TimerTask osdTimerTask = null;

    /**
     * Gesture listener attached to the surface in initEvent; all zoom callbacks arrive through it.
     */
    private CustomTouchListener touchListener = null;
    /**
     * Scale of the current device-zoom gesture, 0 when no gesture is being tracked; see
     * handleZoom.
     */
    private float zoomScale = 0;
    /**
     * Scale of the display region last applied by applyZoomRegion; 1.0 means the full picture.
     */
    private float displayZoom = 1.0f;

    /**
     * Codes posted to handler by worker threads and the OSD timer, handled alongside the player's
     * own codes in handleMessage.
     */
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;
    public static final int MSG_PLAY_UI_UPDATE = 200;
    public static final int MSG_GET_DEVICE_SUCCESS = 201;

    /**
     * Prepares LocalInfo, the views, the surface and gesture handling, then asks the presenter for
     * device info; start-up continues in onGetDeviceInfoSuccess.
     */
    @Override
    protected void initData() {
        // LocalInfo must be initialised before getInstance so screen size, navigation bar height
        // and the sound flag can be stored here and read later by layout and sound code.
        LocalInfo.init(getApplication());
        localInfo = LocalInfo.getInstance();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Every visit starts muted; turnOxSound flips the flag later.
        localInfo.setSoundOpen(false);
        localInfo.setScreenWidthHeight(metric.widthPixels, metric.heightPixels);
        // Navigation bar height is taken as 25 dp rounded up, e.g. density 3.0 gives ceil(75.0) =
        // 75 px, and is subtracted from the portrait height in updatePlayViewLayout.
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources()
                .getDisplayMetrics().density));

        // Keeps the screen awake while the stream is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Index of the camera to show; defaults to 0.
        position = getIntent().getIntExtra("position", 0);

        // A missing extra yields an empty room object so the title and monitor list steps below
        // still run.
        videoClass = (VideoClassObject) getIntent().getSerializableExtra("object");
        if (videoClass == null)
            videoClass = new VideoClassObject();
        toolbar.setMainTitle(videoClass.roomName);
        bindTitle(toolbar);
        monitorList = new ArrayList<>();
        if (videoClass.monitors != null)
            monitorList.addAll(videoClass.monitors);
        timeList = new ArrayList<>();
        timeAdapter = new SimpleAdapter<>(timeList, VideoTimeItem.class);
        // Viewing windows are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvPeriod.addItemDecoration(new GridSpacingItemDecoration(mContext, 3, 10, false));
        rvPeriod.setLayoutManager(layoutManager);
        rvPeriod.setAdapter(timeAdapter);

        // Reflects the stored access flag; this read requires position to be a valid index into
        // monitorList.
        ivSwitch.setSelected(monitorList.get(position).isAccess);
        // The access switch is shown only to users holding the monitor_open permission.
        layoutSwitch.setVisibility(UserManager.getInstance().hasPermission("monitor_open") ? View.VISIBLE : View.GONE);

        orientationHelper = new ScreenOrientationHelper(this, mFullscreenButton, mFullscreenFullButton);
        // On the first completed layout the visible window frame is measured and stored; later
        // layouts leave it unchanged because of the null check.
        mRealPlayPageLy.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {//当绘制结束后
                        if (visibleFrame == null) {
                            visibleFrame = new Rect();
                            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

                        }

                    }
                });
        // Registering this activity as callback lets surfaceCreated and surfaceDestroyed hand the
        // surface to the player whenever it appears or goes away.
        surfaceHolder = mRealPlaySv.getHolder();
        surfaceHolder.addCallback(this);
        handler = new Handler(this);

        // Device info is requested only for a valid index; the reply arrives in
        // onGetDeviceInfoSuccess.
        if (monitorList.size() > position) {
            mPresenter.getDeviceInfo(monitorList.get(position).snCode, monitorList.get(position).channelNo, monitorList.get(position).id);
        }

        touchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                // Zoom gestures are accepted only while playState is 3, the playing state.
                return playState == 3;
            }

            @Override
            public boolean canDrag(int direction) {
                // Dragging is always refused.
                return false;
            }

            @Override
            public void onSingleClick() {
            }

            @Override
            public void onDoubleClick(MotionEvent e) {
            }

            @Override
            public void onZoom(float scale) {
                FLog.e(TAG, "onZoom:" + scale);
                // Devices that support zoom get the gesture scale tracked in handleZoom; stopZoom
                // in onEnd clears it when the gesture finishes.
                if (null != player && null != deviceInfo && deviceInfo.isSupportZoom()) {
                    handleZoom(scale);
                }
            }

            @Override
            public void onDrag(int direction, float distance, float rate) {
                FLog.e(TAG, "onDrag:" + direction);
            }

            @Override
            public void onEnd(int state) {
                FLog.e(TAG, "onEnd:" + state);
                if (null != player && null != deviceInfo && deviceInfo.isSupportZoom()) {
                    stopZoom();
                }
            }

            @Override
            public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {


                FLog.e(TAG, "onZoomChange:" + scale);
                // Devices with their own zoom are handled by onZoom and onEnd, so the
                // display-region zoom below applies only to devices without it, and only while
                // playing.
                if (null != player && null != deviceInfo && deviceInfo.isSupportZoom()) {
                    return;
                }
                if (playState != 3) {
                    return;
                }
                // Scales just above 1.0 are raised to 1.1, e.g. 1.05 becomes 1.1, so a small pinch
                // still produces a visible region; exactly 1.0 passes through and resets the
                // region.
                if (scale > 1.0f && scale < 1.1f) {
                    scale = 1.1f;
                }
                applyZoomRegion(scale, oRect, curRect);
            }
        };
    }

    @Override
    protected void initEvent() {
        // Touches on the video surface go to the listener built in initData.
        mRealPlaySv.setOnTouchListener(touchListener);
    }

    @Override
    protected void otherViewClick(View v) {
    }

    /**
     * Single click entry for the player controls; each view id is dispatched in the switch below.
     */
    @OnClick({2131296666, 2131297150, 2131297115, 2131297065, 2131297123, 2131296908, 2131296744, 2131296661,
            2131296602, 2131296675})
    public void OnClick(View v) {
        // Repeated clicks caught by the debounce check are dropped before any action.
        if (DoubleClickManager.getInstance().isFastClick(v))
            return;
        switch (v.getId()) {
            case R.id.ivCapture:
                capturePicture();
                break;
            case R.id.ivSound:
                turnOxSound();
                break;
            case R.id.ivSwitch:
                // The switch flips at once; the request sends the negation of the stored flag,
                // then onUpdateFail flips the view back or onUpdateSuccess copies it into the
                // monitor.
                ivSwitch.setSelected(!ivSwitch.isSelected());
                mPresenter.updateData(monitorList.get(position).id, !monitorList.get(position).isAccess);
                break;
            case R.id.ivVideo:
                getRecord();
                break;
            case R.id.realplay_sv:
                // Tapping the video closes the quality panel only when it is open.
                if (layoutLevel.getVisibility() == View.VISIBLE) {
                    layoutLevel.setVisibility(View.GONE);
                    layoutLevel.setAnimation(LevelAnimationUtil.moveToViewGone());
                }
                break;
            case R.id.tvBalance:
                layoutLevel.setVisibility(View.GONE);
                layoutLevel.setAnimation(LevelAnimationUtil.moveToViewGone());
                // Each quality button closes the panel, stores its mode and asks the server for
                // that level; playback restarts when the reply message arrives.
                qualityMode = 1;
                changeQuality();
                break;
            case R.id.tvFlunet:
                layoutLevel.setVisibility(View.GONE);
                layoutLevel.setAnimation(LevelAnimationUtil.moveToViewGone());
                qualityMode = 0;
                changeQuality();
                break;
            case R.id.tvHd:
                layoutLevel.setVisibility(View.GONE);
                layoutLevel.setAnimation(LevelAnimationUtil.moveToViewGone());
                qualityMode = 2;
                changeQuality();
                break;
            case R.id.tvLevel:
                layoutLevel.setVisibility(View.VISIBLE);
                layoutLevel.setAnimation(LevelAnimationUtil.moveToViewVisible());
                break;

        }
    }

    /**
     * Sends qualityMode to the device; either result message restarts playback so the new level
     * takes effect.
     */
    private void changeQuality() {
        setVideoLevelAsync();
    }

    @Override
    protected VideoDetailPresenter loadPresenter() {
        return new VideoDetailPresenter();
    }

    /**
     * Reverts the immediate switch flip made in OnClick.
     */
    @Override
    public void onUpdateFail() {
        ivSwitch.setSelected(!ivSwitch.isSelected());
    }

    /**
     * Commits the switch state to the monitor and posts an event with code 16 on the event bus.
     */
    @Override
    public void onUpdateSuccess() {
        monitorList.get(position).isAccess = ivSwitch.isSelected();
        EventBusUtils.post(new MyEvent<>(16));
    }

    /**
     * Fills the viewing-window grid and, for users without the monitor_open permission, checks
     * whether the mark time lies inside a window. Outside every window the empty layout covers the
     * player; inside one, a countdown hides the stream when the window ends. Playback starts only
     * when device info arrived and the empty layout is not visible.
     */
    @Override
    public void onGetDeviceInfoSuccess(final EZDeviceInfo info, VideoObject videoObject) {
        if (videoObject != null) {
            timeList.clear();
            timeList.addAll(videoObject.timeList);
            timeAdapter.notifyDataSetChanged();
            if (!UserManager.getInstance().hasPermission("monitor_open")) {
                boolean isFlag = false;
                // Only the hour-minute-second part of markTime is compared, so windows are matched
                // by time of day.
                long nowMillis = DateUtils.getTimestampByHMS(DateUtils.formatYMDHMSToHMS(videoObject.markTime));
                long endMillis = 0;
                for (VideoTimeObject time : timeList) {
                    long beginMillis = DateUtils.getTimestampByHMS(time.beginTime);
                    endMillis = DateUtils.getTimestampByHMS(time.endTime);
                    // Both bounds are exclusive: with a window 08:00:00 to 09:00:00, a mark time
                    // of exactly 08:00:00 does not match.
                    if (nowMillis > beginMillis && nowMillis < endMillis) {
                        isFlag = true;
                        break;
                    }
                }
                if (!isFlag)
                    layoutEmpty.setVisibility(View.VISIBLE);
                else {
                    layoutEmpty.setVisibility(View.GONE);
                    // endMillis still holds the matched window's end because the loop breaks
                    // there. For example, markTime 10:00:00 and end 11:30:00 give
                    // 5400000 ms. The static field is overwritten on every match.
                    LIMTT_TIME = endMillis - nowMillis;
                    limitTimer = new CountDownTimer(LIMTT_TIME, PER_TIME) {
                        @Override
                        public void onFinish() {
                            // When the window ends the empty layout is shown and live play stops,
                            // but the player is not released.
                            limitTimer.cancel();
                            layoutEmpty.setVisibility(View.VISIBLE);
                            if (player != null)
                                player.stopRealPlay();
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }
                    };
                    limitTimer.start();
                }
            }
        }
        // Because of the visibility check, a user outside every window never starts playback.
        if (info != null && layoutEmpty.getVisibility() != View.VISIBLE) {
            deviceInfo = info;
            if (null != deviceInfo && null != deviceInfo.getCameraInfoList()
                    && deviceInfo.getCameraInfoList().size() > 0) {
                // Only the first camera of the device is used.
                cameraInfo = deviceInfo.getCameraInfoList().get(0);
            }
            startPlayback();
        }
    }

    // ----------------------------------------------------------
    // 接口类SurfaceHolder.Callback函数
    // 当Surface状态发生变化的时候，调用该函数,比如说创建，改变，销毁
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    // Surface被创建的时候执行,这是一个回调接口函数
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A player created before the surface existed receives it here; later starts pass
        // surfaceHolder themselves.
        if (null != player) {
            player.setSurfaceHold(holder);
        }
        surfaceHolder = holder;
    }

    // Surface被销毁的时候执行,这是一个回调接口函数
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is detached, and surfaceHolder is cleared so a later startPlayback passes
        // null until a new surface is created.
        if (null != player) {
            player.setSurfaceHold(null);
        }
        surfaceHolder = null;
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        // The first call only creates the player and requests the video level, then returns; the
        // level result message reaches restartPlayback, which calls this method again to start
        // real play.
        if (player == null) {
            player = EZOpenManager.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
            setVideoLevelAsync();
            return;
        }
        tvError.setVisibility(View.GONE);
        showLoading();
        // A validate code is passed only when the monitor has one.
        if (!TextUtils.isEmpty(monitorList.get(position).validateCode)) {
            player.setPlayVerifyCode(monitorList.get(position).validateCode);
        }
        // These controls stay disabled until handlePlaySuccess turns them back on.
        tvLevel.setEnabled(false);
        ivSound.setEnabled(false);
        ivCapture.setEnabled(false);
        ivVideo.setEnabled(false);

        updateQualityLabel();

        player.setHandler(handler);
        player.setSurfaceHold(surfaceHolder);
        player.startRealPlay();
        // Device info is fetched again in the background after play starts; the result replaces
        // deviceInfo through MSG_GET_DEVICE_SUCCESS.
        fetchDeviceInfo(cameraInfo.getDeviceSerial());
    }

    /**
     * Marks state 2, stops the OSD timer, then ends any recording before stopping real play, so
     * the recording is stopped and scanned before the stream stops.
     */
    private void stopPlayback() {
        FLog.e(TAG, "stopRealPlay");
        playState = 2;

        stopOsdTimer();

        if (null != player) {
            stopRecord();
            player.stopRealPlay();
        }
    }

    /**
     * Stops play, releases the player, drops pending handler messages and cancels the
     * viewing-window countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayback();
        if (player != null) {
            player.release();
        }

        handler.removeCallbacksAndMessages(null);

        orientationHelper = null;

        mPresenter.onDestroy();
        if (limitTimer != null)
            limitTimer.cancel();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is stored before the layout update because updatePlayViewLayout branches
        // on it.
        orientation = newConfig.orientation;
        updateLayoutForConfig();
        super.onConfigurationChanged(newConfig);
    }

    private void updateLayoutForConfig() {
        updatePlayViewLayout();
    }

    /**
     * Resizes the surface for the current orientation: portrait shows the toolbar and other
     * content without fullscreen, while landscape hides them and goes fullscreen. The touch scale
     * area is then set to the computed play view size and any display zoom is reset.
     */
    private void updatePlayViewLayout() {
        int herfW = localInfo.getScreenWidth();
        int herfH = 0;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait leaves room for the navigation bar, e.g. a stored height of 1920 with a 75
            // px bar gives 1845.
            herfH = localInfo.getScreenHeight()
                    - localInfo.getNavigationBarHeight();
        } else {
            herfH = localInfo.getScreenHeight();
        }

        // The initial height passed is 0.5625 (9/16) of the screen width, e.g. 1080 gives 607.5,
        // truncated to 607 by the int cast.
        RelativeLayout.LayoutParams playVievLayoutParams = Utils.getPlayViewLp(aspectRatio, orientation,
                localInfo.getScreenWidth(),
                (int) ((float) localInfo.getScreenWidth() * 0.5625f), herfW, herfH);

        RelativeLayout.LayoutParams floatBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, playVievLayoutParams.height);
        RelativeLayout.LayoutParams realPlayParams = new RelativeLayout.LayoutParams(
                playVievLayoutParams.width, playVievLayoutParams.height);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            layoutOtherContent.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            mFullscreenFullButton.setVisibility(View.GONE);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            layoutOtherContent.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            mFullscreenFullButton.setVisibility(View.VISIBLE);

            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Width and height swap here: the values stored in initData are used as height by
            // width for the landscape surface.
            realPlayParams = new RelativeLayout.LayoutParams(
                    localInfo.getScreenHeight(),
                    localInfo.getScreenWidth());
        }

        mRealPlaySv.setLayoutParams(realPlayParams);

        touchListener.setSacaleRect(4,0,0,playVievLayoutParams.width,playVievLayoutParams.height);
        // A zoom of 1.0 clears any display region applied before the layout change.
        applyZoomRegion(1.0f, null, null);

    }

    /**
     * Back closes the screen in portrait but only returns to portrait in landscape; either way the
     * key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else {
                orientationHelper.portrait();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Flips the stored sound flag and its icon, then applies it to the player if one exists.
     */
    private void turnOxSound() {
        if (localInfo.isSoundOpen()) {
            localInfo.setSoundOpen(false);
            ivSound.setImageResource(R.drawable.ic_video_sound_off);

        } else {
            localInfo.setSoundOpen(true);
            ivSound.setImageResource(R.drawable.ic_video_sound_on);
        }
        applySoundState();
    }

    /**
     * Sound follows the stored flag; handlePlaySuccess calls this so a new stream honours the
     * current setting.
     */
    private void applySoundState() {
        if (player != null) {
            if (localInfo.isSoundOpen()) {
                player.openSound();

            } else {
                player.closeSound();

            }
        }
    }

    /**
     * Captures a frame on a background thread, saves it as a JPEG named by the current time under
     * the external DCIM/Camera folder, runs a media scan and reports the path; a null frame or a
     * save exception shows the failure toast.
     */
    private void capturePicture() {

        if (null != player) {
            // Work runs off the UI thread, so every toast is posted back with runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    Bitmap bitmap = player.capturePicture();
                    if (bitmap != null) {
                        try {

                            String dirName = Environment
                                    .getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/DCIM" + "/Camera";

                            final String fileName = dirName
                                    + "/"
                                    + System.currentTimeMillis()
                                    + ".jpg";
                            if (TextUtils.isEmpty(fileName)) {
                                bitmap.recycle();
                                return;
                            }

                            FileUtils.saveCapturePictrue(fileName, bitmap);
                            new MediaScanner(VideoDetailActivity.this).scanFile(fileName, "jpg");
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtils.show(mContext, String.format("%s:%s", getResources().getString(R.string.babyonline_device_save_gallery), fileName));
                                }
                            });

                        } catch (InnerException e) {
                            e.printStackTrace();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(mContext, R.string.babyonline_device_save_fail);
                                }
                            });
                        } finally {
                            // The bitmap is recycled whether saving succeeded or threw.
                            if (bitmap != null) {
                                bitmap.recycle();
                                bitmap = null;
                            }
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mContext, R.string.babyonline_device_save_fail);
                            }
                        });
                    }
                    super.run();
                }

            }.start();

        }
    }

    /**
     * Toggles local recording. Starting writes a time-named mp4 in a Records folder on external
     * storage, creating the folder when missing; success updates state and UI, failure shows a
     * toast.
     */
    private void getRecord() {
        if (recording) {
            stopRecord();
        } else {
            if (null != player) {
                final String dirName = Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/mobella/"
                        + "Records";
                File dir = new File(dirName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                final String fileName = dirName
                        + "/"
                        + System.currentTimeMillis()
                        + ".mp4";

                // The stream download callback only logs success and errors.
                player.setStreamDownloadCallback(new EZOpenSDKListener.EZStreamDownloadCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.infoLog(TAG, "EZStreamDownloadCallback onSuccess " + s);
                    }

                    @Override
                    public void onError(EZOpenSDKListener.EZStreamDownloadError ezStreamDownloadError) {
                        FLog.e("====", "record error:" + ezStreamDownloadError);
                    }
                });

                // Recording state and recordPath are set only when the player accepted the file.
                if (player.startLocalRecordWithFile(fileName)) {
                    recording = true;
                    recordPath = fileName;
                    startRecordUi(fileName);
                } else {
                    handleRecordFail();
                }

            }
        }
    }

    private void stopRecord() {
        // Does nothing unless a recording is active, so callers may invoke it unconditionally. The
        // player stops recording before the gallery scan and toast run.
        if (null != player && recording) {
            player.stopLocalRecord();
            new MediaScanner(VideoDetailActivity.this).scanFile(recordPath, "mp4");
            ToastUtils.show(mContext, String.format("%s:%s", getResources().getString(R.string.babyonline_device_save_gallery), recordPath));
            mRealPlayRecordLy.setVisibility(View.GONE);
            ivVideo.setImageResource(R.drawable.ic_video_video);
            recording = false;
        }

    }

    /**
     * Replaces any running timer with one firing every 1000 ms starting now. Each tick advances
     * recordSeconds only when the player's OSD time text differs from the last one, so the count
     * follows the stream's clock rather than wall time; every tick also posts MSG_PLAY_UI_UPDATE,
     * which updates the display only while recording.
     */
    private void startOsdTimer() {
        stopOsdTimer();
        osdTimer = new Timer();
        osdTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (null != player && recording) {
                    Calendar osdTime = player.getOSDTime();
                    if (null != osdTime) {
                        final String time = Utils.OSD2Time(osdTime);
                        if (!TextUtils.equals(time, lastOsdTime)) {
                            recordSeconds++;
                            lastOsdTime = time;
                        }
                    }
                }
                if (null != handler) {
                    handler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        osdTimer.schedule(osdTimerTask, 0, 1000);
    }

    /**
     * Queued UI-update messages are removed along with cancelling the timer and task, so no
     * pending tick reaches the display after stopping.
     */
    private void stopOsdTimer() {
        handler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (null != osdTimer) {
            osdTimer.cancel();
            osdTimer = null;
        }
        if (null != osdTimerTask) {
            osdTimerTask.cancel();
            osdTimerTask = null;
        }
    }

    /**
     * While playing, rotation follows the sensor; otherwise portrait locks it and landscape keeps
     * sensor rotation.
     */
    private void updateOrientationForPlay() {
        if (playState == 3) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Any requested value other than SENSOR disables sensor rotation.
     */
    private void setOrientation(int newOrientation) {
        if (forceOrientation != 0) {
            FLog.e(TAG, "setOrientation mForceOrientation:"
                    + forceOrientation);
            return;
        }
        if (newOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            orientationHelper.enableSensorOrientation();
        } else {
            orientationHelper.disableSensorOrientation();
        }
    }

    /**
     * Marks one quality option as selected and copies its text into tvLevel; any qualityMode other
     * than 0 or 1 is shown as HD.
     */
    private void updateQualityLabel() {
        tvFlunet.setSelected(false);
        tvBalance.setSelected(false);
        tvHd.setSelected(false);

        if (qualityMode == 0) {
            tvFlunet.setSelected(true);
            tvLevel.setText(tvFlunet.getText().toString());
        } else if (qualityMode == 1) {
            tvBalance.setSelected(true);
            tvLevel.setText(tvBalance.getText().toString());
        } else {
            tvHd.setSelected(true);
            tvLevel.setText(tvHd.getText().toString());
        }
    }

    /**
     * Chooses the domestic or global SDK by region, fetches device info on a background thread and
     * posts it to handler; an exception is only logged, leaving deviceInfo unchanged.
     */
    private void fetchDeviceInfo(final String deviceSerial) {
        if (null != player) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        EZDeviceInfo info;
                        if (!EZOpenManager.getInstance().isOversea()) {
                            info = EZOpenSDK.getInstance()
                                    .getDeviceInfo(deviceSerial);
                        } else {
                            info = EZGlobalSDK.getInstance()
                                    .getDeviceInfo(deviceSerial);
                        }
                        Message msg = Message.obtain();
                        msg.obj = info;
                        msg.what = MSG_GET_DEVICE_SUCCESS;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "getDeviceInfo success：" + (info != null && info.isSupportZoom()));
                    } catch (BaseException e) {
                        e.printStackTrace();
                        LogUtil.i(TAG, "getDeviceInfo fail");

                    }

                }
            }.start();
        }
    }

    /**
     * Only tracks the gesture scale in zoomScale; a scale above 1.01 counts as zooming in. When
     * the direction flips, the stored scale is reset and replaced: stored 1.5 and new 0.8 give 0,
     * then 0.8. In the same direction the first scale is kept: stored 1.5 and new 2.0 leave 1.5. A
     * ratio of 0 never becomes the stored scale.
     */
    private void handleZoom(float ratio) {
        if (null == player) {
            return;
        }

        boolean isZoomOn = zoomScale > 1.01;
        boolean isZoomTo = ratio > 1.01;
        if (zoomScale != 0 && isZoomOn != isZoomTo) {
            FLog.e(TAG, "startZoom stop:" + zoomScale);
            zoomScale = 0;
        }
        if (ratio != 0 && (zoomScale == 0 || isZoomOn != isZoomTo)) {
            zoomScale = ratio;
            FLog.e(TAG, "startZoom start:" + zoomScale);
        }
    }

    /**
     * Clears the tracked gesture scale when a gesture ends.
     */
    private void stopZoom() {
        if (null == player) {
            return;
        }

        if (zoomScale != 0) {
            FLog.e(TAG, "stopZoom stop:" + zoomScale);
            zoomScale = 0;
        }
    }

    /**
     * Sends qualityMode for the current camera on a background thread, choosing the SDK by region;
     * requires cameraInfo to be set. Success posts MSG_SET_VEDIOMODE_SUCCESS, an exception resets
     * qualityMode to 0 and posts MSG_SET_VEDIOMODE_FAIL, and both messages restart playback.
     */
    private void setVideoLevelAsync() {
        if (null != player) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (!EZOpenManager.getInstance().isOversea()) {
                            EZOpenSDK.getInstance().setVideoLevel(cameraInfo.getDeviceSerial(),
                                    cameraInfo.getCameraNo(), qualityMode);
                        } else {
                            EZGlobalSDK.getInstance().setVideoLevel(cameraInfo.getDeviceSerial(),
                                    cameraInfo.getCameraNo(), qualityMode);
                        }
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success");
                    } catch (BaseException e) {
                        // Falling back to mode 0 means the label shown after the restart reads
                        // fluent.
                        qualityMode = 0;
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_FAIL;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            }.start();
        }
    }

    /**
     * Applies or clears the player's display region. A scale of 1.0 clears it unless displayZoom
     * is already 1.0; any other scale sets the region to rect within surfaceRect. displayZoom
     * records the last scale, so repeated 1.0 calls make no player call. Player exceptions are
     * printed and ignored.
     */
    private void applyZoomRegion(float scale, CustomRect rect, CustomRect surfaceRect) {
        if (scale == 1.0f) {// 缩小到原始倍数
            if (displayZoom == scale) {// 已经是原始倍数，没有进行变倍
                return;
            }
            try {
                if (null != player) {
                    player.setDisplayRegion(false, null, null);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            if (displayZoom == scale) {
                try {
                    if (null != player) {
                        player.setDisplayRegion(true, rect, surfaceRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (null != player) {
                    player.setDisplayRegion(true, rect, surfaceRect);
                }
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
        displayZoom = scale;
    }

    // #######################handler start#####################
    @Override
    public boolean handleMessage(Message msg) {
        // Player event codes and this activity's own codes share one switch; returning false also
        // lets the Handler's own handleMessage run, which for a plain Handler does nothing.
        switch (msg.what) {
            // Code 102 reaches handlePlaySuccess and code 103 reaches handlePlayFail with the
            // error object.
            case 102:
                // 开始播放成功
                handlePlaySuccess(msg);
                break;
            case 103:
                // 开始播放失败的相关错误码处理
                handlePlayFail(msg.obj);
                break;
            case MSG_PLAY_UI_UPDATE:
                onProgressTick();
                break;
            case MSG_GET_DEVICE_SUCCESS:
                EZDeviceInfo resultInfo = (EZDeviceInfo) msg.obj;
                // A null result keeps the previous deviceInfo.
                if (null != resultInfo) {
                    deviceInfo = resultInfo;
                }
                break;
            // Both quality outcomes restart playback, so the first start after player creation
            // also passes through here.
            case MSG_SET_VEDIOMODE_SUCCESS:
                restartPlayback();
                break;
            case MSG_SET_VEDIOMODE_FAIL:
                handleSetVideoModeFail(msg.arg1);
                break;
            // playback progress messages from the player
            case 100:
                // The loading text steps through 20, 40, 60 and 80 percent as these codes arrive.
                showProgress(20);
                break;
            case 125:
                showProgress(40);
                break;
            case 126:
                showProgress(60);
                break;
            case 127:
                showProgress(80);
                break;


            default:
                break;
        }

        return false;
    }

    /**
     * Restarts playback, with qualityMode already reset to 0 by the worker, and logs the code.
     */
    private void handleSetVideoModeFail(int errorCode) {
        restartPlayback();
        FLog.e("=====", "handleSetVedioModeFail errorCode:" + errorCode);
    }

    /**
     * A playing stream is stopped and, after a 500 ms pause on the calling thread, started again;
     * any other state just starts.
     */
    private void restartPlayback() {
        if (playState == 3) {
            stopPlayback();
            SystemClock.sleep(500);
            startPlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Marks state 3, re-enables the controls, allows sensor rotation, hides loading, applies the
     * sound flag and starts the OSD timer behind record timing.
     */
    private void handlePlaySuccess(Message msg) {
        LogUtil.d(TAG, "handlePlaySuccess");
        playState = 3;
        tvLevel.setEnabled(true);
        ivSound.setEnabled(true);
        ivCapture.setEnabled(true);
        ivVideo.setEnabled(true);

        updateOrientationForPlay();

        hideLoading();

        applySoundState();

        startOsdTimer();

    }

    /**
     * Shows the error code, when an ErrorInfo arrives, before the timeout text, e.g. code 5 shows
     * "5:" and the text; then stops playback and hides loading.
     */
    private void handlePlayFail(Object obj) {

        if (null != obj) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            StatisticsUtils.trackError(errorInfo.toString());
            int errorCode = errorInfo.errorCode;
            tvError.setVisibility(View.VISIBLE);
            String tip = errorCode + ":" + getResources().getString(R.string.msg_connection_timeout);
            tvError.setText(tip);
            FLog.e(TAG, "handlePlayFail:" + errorInfo.errorCode);
        } else {
            tvError.setVisibility(View.VISIBLE);
            String tip = getResources()
                    .getString(R.string.msg_connection_timeout);
            tvError.setText(tip);
        }

        stopPlayback();
        setStopLoading();
    }

    private void showLoading() {
        mRealPlayPlayLoading.setVisibility(View.VISIBLE);
    }

    public void setStopLoading() {
        mRealPlayPlayLoading.setVisibility(View.GONE);
    }

    private void hideLoading() {
        mRealPlayPlayLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the step value at once, then after 500 ms, if no newer step has replaced the tag, adds
     * a random 0 to 19: step 40 may become 53%.
     */
    private void showProgress(final int progress) {
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    if (mRealPlayPlayLoading.getTag() == null) {
                        return;
                    }
                    int value = (Integer) mRealPlayPlayLoading.getTag();
                    // The tag comparison drops the random bump once a later step has arrived.
                    if (value == progress) {
                        Random random = new Random();
                        int addNum = random.nextInt(20);
                        mRealPlayPlayLoading.setText(progress + addNum + "%");
                    }
                }
            }
        }, 500);
    }

    /**
     * Runs on every OSD timer tick; only an active recording updates the screen.
     */
    private void onProgressTick() {
        if (recording) {
            updateRecordTime();
        }
    }

    /**
     * Blinks the record dot by toggling its visibility each tick and shows recordSeconds as
     * minutes and seconds.
     */
    private void updateRecordTime() {
        // 1.Recording
        if (mRealPlayRecordIv.getVisibility() == View.VISIBLE) {
            mRealPlayRecordIv.setVisibility(View.INVISIBLE);
        } else {
            mRealPlayRecordIv.setVisibility(View.VISIBLE);
        }
        // 2.Recording time
        int sec = recordSeconds;
        // Whole hours are dropped: 3725 seconds gives 125, then 2 minutes and 5 seconds, shown as
        // "02:05".
        sec %= 3600;
        int min = sec / 60;
        sec %= 60;
        String timeTip = String.format("%02d:%02d", min, sec);
        mRealPlayRecordTv.setText(timeTip);
    }

    /**
     * Shows the record bar with "00:00" and resets the counter; nothing changes when cameraInfo is
     * null.
     */
    private void startRecordUi(String path) {
        if (null != cameraInfo) {
            recording = true;
            mRealPlayRecordLy.setVisibility(View.VISIBLE);
            ivVideo.setImageResource(R.drawable.ic_video_video_stop);
            mRealPlayRecordTv.setText("00:00");

            recordSeconds = 0;
        }
    }

    /**
     * Shows the failure toast; stopRecord runs only if a recording was already marked active.
     */
    private void handleRecordFail() {
        ToastUtils.show(mContext, R.string.babyonline_device_save_fail);
        if (recording) {
            stopRecord();
        }
    }
    // #######################handler end#####################
}
