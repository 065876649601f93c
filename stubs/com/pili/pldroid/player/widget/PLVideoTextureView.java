// Stand-in for PLDroidPlayer's PLVideoTextureView (vendor player SDK that can't be had): a FrameLayout holding a TextureView that keeps a player's state and timing and calls its listeners; it decodes and draws nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private static final int INFO_VIDEO_RENDERING_START = 3;
    private static final int INFO_CONNECTED = 200;
    private static final int ERROR_IO = -3;

    private final TextureView textureView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            onPlaybackEnd();
        }
    };

    private String path;
    private boolean looping;
    private AVOptions options;
    private IMediaController mediaController;
    private PlayerState state = PlayerState.IDLE;
    private int playSpeed = 0x00010001;
    private int prepareId;

    private HashMap<String, String> metadata = new HashMap<>();
    private long duration;
    private long position;
    private long startedAt;

    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnBufferingUpdateListener bufferingUpdateListener;
    private PLOnVideoSizeChangedListener videoSizeChangedListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnAudioFrameListener audioFrameListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The options are only kept and nothing here reads them, whereas the SDK uses them to
     * configure its player.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    /**
     * The frame listeners set here and below are stored but never called in this stub, unlike the
     * SDK, which passes them decoded video and audio frames.
     */
    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    public void setDisplayOrientation(int degree) {
        textureView.setRotation(degree);
    }

    public void setPlaySpeed(int speed) {
        if ((speed >>> 16) == 0 || (speed & 0xFFFF) == 0) {
            return;
        }
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        playSpeed = speed;
        if (state == PlayerState.PLAYING) {
            scheduleCompletion();
        }
    }

    @Override
    public void start() {
        if (path == null || state == PlayerState.PLAYING || state == PlayerState.PREPARING) {
            return;
        }
        if (state == PlayerState.IDLE) {
            prepare();
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0;
        }
        play();
    }

    @Override
    public void pause() {
        if (state == PlayerState.PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PlayerState.PAUSED;
        } else if (state == PlayerState.PREPARING) {
            prepareId++;
            state = PlayerState.IDLE;
        }
    }

    public void stopPlayback() {
        prepareId++;
        handler.removeCallbacks(completion);
        state = PlayerState.IDLE;
        position = 0;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        if (state != PlayerState.PLAYING) {
            return position;
        }
        // Position is derived from clock time, not from decoded media as in the SDK: with speed
        // 0x00020001 (2/1), 1000 ms after startedAt adds 2000 ms.
        long elapsed = (SystemClock.uptimeMillis() - startedAt) * (playSpeed >>> 16) / (playSpeed & 0xFFFF);
        return duration > 0 ? Math.min(duration, position + elapsed) : position + elapsed;
    }

    @Override
    public void seekTo(long target) {
        position = Math.max(0, duration > 0 ? Math.min(duration, target) : target);
        startedAt = SystemClock.uptimeMillis();
        if (state == PlayerState.PLAYING) {
            scheduleCompletion();
        }
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    private void prepare() {
        state = PlayerState.PREPARING;
        final int id = ++prepareId;
        final String source = path;
        new Thread() {
            @Override
            public void run() {
                // Preparing here only reads metadata with MediaMetadataRetriever on a new thread,
                // where the SDK opens and decodes the stream itself.
                final HashMap<String, String> info = readMetadata(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id != prepareId || state != PlayerState.PREPARING) {
                            return;
                        }
                        if (info == null) {
                            state = PlayerState.IDLE;
                            if (errorListener != null) {
                                errorListener.onError(ERROR_IO);
                            }
                            return;
                        }
                        metadata = info;
                        duration = parse(info.get("duration"));
                        position = 0;
                        if (infoListener != null) {
                            infoListener.onInfo(INFO_CONNECTED, 0);
                        }
                        if (bufferingUpdateListener != null) {
                            // Buffering is reported as 100 at once, while the SDK reports
                            // percentages as its buffer fills.
                            bufferingUpdateListener.onBufferingUpdate(100);
                        }
                        long width = parse(info.get("width"));
                        long height = parse(info.get("height"));
                        if (width > 0 && height > 0 && videoSizeChangedListener != null) {
                            videoSizeChangedListener.onVideoSizeChanged((int) width, (int) height);
                        }
                        play();
                        if (infoListener != null) {
                            infoListener.onInfo(INFO_VIDEO_RENDERING_START, 0);
                        }
                    }
                });
            }
        }.start();
    }

    private void play() {
        state = PlayerState.PLAYING;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            long left = (duration - position) * (playSpeed & 0xFFFF) / (playSpeed >>> 16);
            handler.postDelayed(completion, Math.max(0, left));
        }
    }

    private void onPlaybackEnd() {
        position = duration;
        state = PlayerState.COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        if (looping && state == PlayerState.COMPLETED) {
            position = 0;
            play();
        }
    }

    private static HashMap<String, String> readMetadata(String source) {
        HashMap<String, String> info = new HashMap<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            put(info, "duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            put(info, "width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            put(info, "height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            put(info, "bitrate", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static void put(HashMap<String, String> info, String key, String value) {
        if (value != null) {
            info.put(key, value);
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
