/*
 * A playback bar that stays GONE until show is called, then refreshes itself once a second from
 * the attached player and hides itself after a timeout. Every button tap and the end of a seek-bar
 * drag calls show again, which restarts both the refresh loop and the three-second hide timer. The
 * seek bar works in thousandths of the duration: dragging it seeks the player directly, and while
 * a drag lasts the bar stays up and the refresh loop leaves the thumb alone. The speed buttons do
 * nothing to the player themselves; they only call the listener.
 */
package com.rallato.hibaby.common.widget.shortvideo;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.DateUtils;

/**
 * Playback bar laid over the bottom of the player: play/pause, position and seek bar, optional
 * 15-second skip buttons, and slower/normal/faster speed buttons reported to the listener.
 */
public class CustomMediaController extends FrameLayout implements IMediaController {

    /**
     * Milliseconds before show() hides the bar again; SKIP is the rewind and forward step of 15
     * seconds.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int SKIP = 15000;

    private MediaPlayerControl player;
    private TextView playView;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView endTimeView;
    /**
     * When set, the seek bar can't be dragged and its thumb is never moved, though both time
     * labels still update.
     */
    private boolean disableProgress;
    /**
     * True between touch start and touch stop on the seek bar, so updateProgress doesn't pull the
     * thumb back under the finger.
     */
    private boolean dragging;
    private OnClickSpeedAdjustListener speedAdjustListener;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reschedules itself only while visible, and hide also removes it, so the loop stops
            // once the bar is gone.
            if (isShowing()) postDelayed(this, 1000);
        }
    };

    public CustomMediaController(Context context, boolean useFastForward, boolean disableProgress) {
        super(context);
        this.disableProgress = disableProgress;
        LayoutInflater.from(context).inflate(R.layout.layout_custom_media_controller, this);
        playView = (TextView) findViewById(R.id.tvMediaControllerPlay);
        seekBar = (SeekBar) findViewById(R.id.sbMediaControllerProgress);
        currentTimeView = (TextView) findViewById(R.id.tvMediaControllerCurrent);
        endTimeView = (TextView) findViewById(R.id.tvMediaControllerEnd);
        View rewindView = findViewById(R.id.tvMediaControllerRewind);
        View forwardView = findViewById(R.id.tvMediaControllerForward);
        rewindView.setVisibility(useFastForward ? VISIBLE : GONE);
        forwardView.setVisibility(useFastForward ? VISIBLE : GONE);
        seekBar.setEnabled(!disableProgress);
        // Progress is kept in thousandths of the duration, so a clip of any length maps to
        // 0..1000.
        seekBar.setMax(1000);
        setVisibility(GONE);

        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
                // Restarts the hide timer and reposts the refresh, so the play/pause label flips
                // straight away.
                show();
            }
        });
        rewindView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(-SKIP);
            }
        });
        forwardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(SKIP);
            }
        });
        findViewById(R.id.tvMediaControllerSlower).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedAdjustListener != null) speedAdjustListener.onClickSlower();
                show();
            }
        });
        findViewById(R.id.tvMediaControllerNormal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedAdjustListener != null) speedAdjustListener.onClickNormal();
                show();
            }
        });
        findViewById(R.id.tvMediaControllerFaster).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedAdjustListener != null) speedAdjustListener.onClickFaster();
                show();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    // E.g. a 60000 ms clip dragged to 250 seeks to 15000 ms. The current-time
                    // label is set here because updateProgress may not run until the next tick.
                    long position = player.getDuration() * progress / 1000;
                    player.seekTo(position);
                    currentTimeView.setText(DateUtils.formatMediaDuration((int) position));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // A timeout of 0 sets no hide timer, so the bar stays up for the whole drag.
                show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                show();
            }
        });
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        this.speedAdjustListener = listener;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * Lays the bar over the bottom of the anchor when the anchor can hold children.
     */
    @Override
    public void setAnchorView(View view) {
        // The parent check stops a second call from adding the bar twice. An anchor that isn't a
        // ViewGroup is ignored.
        if (view instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) view).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the bar and hides it after timeout ms; 0 keeps it until hide.
     */
    @Override
    public void show(int timeout) {
        setVisibility(VISIBLE);
        // Removing before posting keeps a single refresh loop running however often show is
        // called.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        if (timeout > 0) postDelayed(hideRunnable, timeout);
    }

    @Override
    public void hide() {
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void skip(long delta) {
        if (player == null) return;
        // Clamped to the clip: at 5000 ms a rewind of 15000 gives 0, and a forward skip near the
        // end stops at the duration.
        long position = Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() + delta));
        player.seekTo(position);
        show();
    }

    private void updateProgress() {
        if (player == null) return;
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // A zero duration skips the thumb update so it never divides by zero; e.g. 30000 of 120000
        // ms sets the thumb to 250.
        if (!dragging && !disableProgress && duration > 0) {
            seekBar.setProgress((int) (1000 * position / duration));
        }
        currentTimeView.setText(DateUtils.formatMediaDuration((int) position));
        endTimeView.setText(DateUtils.formatMediaDuration((int) duration));
        // The label shows the action a tap will take: pause while playing, play otherwise.
        playView.setText(player.isPlaying() ? R.string.media_controller_pause : R.string.media_controller_play);
    }

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
