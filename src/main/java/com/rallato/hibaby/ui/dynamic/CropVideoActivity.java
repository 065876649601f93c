/*
 * Opens the video from the "url" extra in a trimmer that writes into
 * ShortRecordConfig.RECORD_FILE_PATH and plays it in a VideoView. Once the strip has a size, it
 * fills the strip with thumbnails. Every handle drag passes through placeHandlers, the one place
 * that turns handle positions into beginMs and endMs; the loop runnable and trim both read those
 * two fields. The loop runs between onResume and onPause, and onDestroy releases the trimmer.
 */
package com.rallato.hibaby.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.utils.shortrecord.ShortRecordConfig;
import com.rallato.hibaby.common.widget.loading.LoadingView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * Cuts a part out of the video in "url": the two handles over the frame strip pick the range,
 * the preview loops over it, and submit returns the trimmed file as "url" with RESULT_OK.
 */
@Layout(R.layout.activity_crop_video)
public class CropVideoActivity extends MVPBaseActivity {

    /**
     * Number of thumbnails across the strip. Each gets the strip width divided by this, so an 805
     * px strip gives eight 100 px thumbnails and 5 px unused.
     */
    private static final int FRAME_COUNT = 8;

    @BindView(R.id.preview)
    VideoView mPreview;
    @BindView(R.id.video_frame_list)
    ViewGroup mFrameListView;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.range)
    TextView mRange;
    @BindView(R.id.handler_left)
    View mHandlerLeft;
    @BindView(R.id.handler_right)
    View mHandlerRight;
    @BindView(R.id.handler_top)
    View mHandlerTop;
    @BindView(R.id.handler_bottom)
    View mHandlerBottom;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivSubmit)
    ImageView ivSubmit;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    private PLShortVideoTrimmer mShortVideoTrimmer;
    /**
     * Length of the source video, read once in initData and used to scale handle positions to
     * time.
     */
    private long durationMs;
    /**
     * Start and end of the chosen range in source milliseconds, rewritten on every handle move.
     */
    private long beginMs;
    private long endMs;
    /**
     * Created with the activity on the main thread, so the loop runnable runs there and can touch
     * the preview.
     */
    private final Handler handler = new Handler();

    /**
     * Keeps the preview inside the chosen range.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // The check runs every 100 ms, so playback can pass endMs by up to about 100 ms before
            // jumping back. With endMs at 5000, a position of 5040 seeks to beginMs.
            if (mPreview.getCurrentPosition() >= endMs) {
                mPreview.seekTo((int) beginMs);
            }
            // Re-posts itself, so the single post in onResume keeps it going until onPause removes
            // it.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        String videoPath = getIntent().getStringExtra("url");
        mShortVideoTrimmer = new PLShortVideoTrimmer(this, videoPath, ShortRecordConfig.RECORD_FILE_PATH);
        durationMs = mShortVideoTrimmer.getSrcDurationMs();
        beginMs = 0;
        endMs = durationMs;
        mDuration.setText(DateUtils.formatMediaDuration((int) durationMs));
        showRange();
        mPreview.setVideoPath(videoPath);
        mPreview.start();
        // Posted so that the strip and handles have their laid-out sizes; before layout, their
        // widths read 0.
        mFrameListView.post(new Runnable() {
            @Override
            public void run() {
                showFrames();
                // Puts the left handle's right edge on the strip's left edge and the right handle
                // at the strip's right edge, which works out to beginMs 0 and endMs durationMs.
                placeHandlers(mFrameListView.getLeft() - mHandlerLeft.getWidth(), mFrameListView.getRight());
            }
        });
    }

    private void showFrames() {
        int frameCount = mShortVideoTrimmer.getVideoFrameCount(true);
        int width = mFrameListView.getWidth() / FRAME_COUNT;
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Picks evenly spaced frames: with 240 frames, the indices are 0, 30, 60 and so on up
            // to 210.
            PLVideoFrame frame = mShortVideoTrimmer.getVideoFrameByIndex(frameCount * i / FRAME_COUNT, true);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (null != frame) {
                imageView.setImageBitmap(frame.toBitmap());
            }
            mFrameListView.addView(imageView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void initEvent() {
        View.OnTouchListener dragListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Finger position in the parent's coordinates, minus half the handle width, so the
                // handle centres under the finger. A 40 px handle at x 100, touched at 30 px,
                // moves to 110.
                float x = v.getX() + event.getX() - v.getWidth() / 2f;
                if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    if (v == mHandlerLeft) {
                        placeHandlers(x, mHandlerRight.getX());
                    } else {
                        placeHandlers(mHandlerLeft.getX(), x);
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    mPreview.seekTo((int) beginMs);
                    mPreview.start();
                }
                return true;
            }
        };
        mHandlerLeft.setOnTouchListener(dragListener);
        mHandlerRight.setOnTouchListener(dragListener);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trim();
            }
        });
    }

    /**
     * The left handle's right edge marks the start and the right handle's left edge the end, both
     * kept over the frame strip and in order.
     */
    private void placeHandlers(float leftX, float rightX) {
        int handlerWidth = mHandlerLeft.getWidth();
        float stripLeft = mFrameListView.getLeft();
        // At least 1, so the time scaling below never divides by zero before the strip is laid
        // out.
        float stripWidth = Math.max(1, mFrameListView.getWidth());
        // The left handle goes no further left than one handle width before the strip, and stays
        // at least one handle width left of the right handle.
        leftX = Math.max(stripLeft - handlerWidth, Math.min(leftX, rightX - handlerWidth));
        // The right handle goes no further than the strip's right edge and stays at least one
        // handle width right of the left handle. At that minimum gap, beginMs equals endMs, a 0 ms
        // range.
        rightX = Math.min(mFrameListView.getRight(), Math.max(rightX, leftX + handlerWidth));
        mHandlerLeft.setX(leftX);
        mHandlerRight.setX(rightX);
        mHandlerTop.setX(leftX + handlerWidth);
        mHandlerBottom.setX(leftX + handlerWidth);
        // The top and bottom bars fill the gap between the handles; requestLayout makes the
        // changed widths take effect.
        mHandlerTop.getLayoutParams().width = (int) (rightX - leftX - handlerWidth);
        mHandlerBottom.getLayoutParams().width = (int) (rightX - leftX - handlerWidth);
        mHandlerTop.requestLayout();
        mHandlerBottom.requestLayout();
        // Example: a strip at 40 px, 800 px wide, with 40 px handles and a 60000 ms video. leftX
        // 240 gives (240 + 40 - 40) / 800 * 60000 = 18000 ms, and rightX 640 gives (640 - 40) /
        // 800 * 60000 = 45000 ms.
        beginMs = (long) ((leftX + handlerWidth - stripLeft) / stripWidth * durationMs);
        endMs = (long) ((rightX - stripLeft) / stripWidth * durationMs);
        showRange();
    }

    private void showRange() {
        mRange.setText(String.format(getResources().getString(R.string.crop_video_txt_range),
                DateUtils.formatMediaDuration((int) (endMs - beginMs))));
    }

    private void trim() {
        // The loading view shows and submit stays disabled until the trimmer reports success or
        // failure, so submit cannot start a second trim meanwhile.
        loading_view.setVisibility(View.VISIBLE);
        ivSubmit.setEnabled(false);
        mShortVideoTrimmer.trim(beginMs, endMs, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String path) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("url", path);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen returns to its editable state, so the user can
                        // submit again.
                        loading_view.setVisibility(View.GONE);
                        ivSubmit.setEnabled(true);
                        ToastUtils.show(mContext, R.string.crop_video_tips_fail);
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
            }

            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(loopRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(loopRunnable);
        // onResume restarts only the loop, not playback; playback starts again on the next handle
        // release.
        mPreview.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShortVideoTrimmer != null) {
            mShortVideoTrimmer.destroy();
            mShortVideoTrimmer = null;
        }
    }
}
