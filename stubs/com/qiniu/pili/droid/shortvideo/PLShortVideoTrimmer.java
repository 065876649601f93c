// Stand-in for PLDroidShortVideo's PLShortVideoTrimmer (vendor SDK that can't be had): reads a video's length and frames through MediaMetadataRetriever (a plain frame of the video's size when none can be decoded); with no encoder here, "trimming" copies the source file to the destination.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * trim ignores beginMs and endMs: on a new thread it copies the whole source, or reports success
 * at once when source and destination are the same path. getVideoFrameCount ignores isKeyFrame,
 * and getSrcDurationMs and getVideoFrameCount give 0 when the metadata cannot be read.
 * getVideoFrameByIndex maps the index to a time: index 15 of 30 frames in a 2000 ms video gives
 * 1,000,000 µs. It returns a dark grey frame of the video's size, or 640 by 360 if that is
 * unknown, when no frame decodes.
 */
public class PLShortVideoTrimmer {

    private static final int ERROR_IO = -3;

    private final String srcPath;
    private final String dstPath;

    public PLShortVideoTrimmer(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public long getSrcDurationMs() {
        return readMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public int getVideoFrameCount(boolean isKeyFrame) {
        return readMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
    }

    public void trim(long beginMs, long endMs, final PLVideoSaveListener listener) {
        new Thread() {
            @Override
            public void run() {
                File dst = new File(dstPath);
                if (dst.getAbsolutePath().equals(new File(srcPath).getAbsolutePath())) {
                    listener.onSaveVideoSuccess(dstPath);
                    return;
                }
                try {
                    if (dst.getParentFile() != null) {
                        dst.getParentFile().mkdirs();
                    }
                    InputStream in = new FileInputStream(srcPath);
                    OutputStream out = new FileOutputStream(dst);
                    try {
                        byte[] buffer = new byte[64 * 1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    listener.onSaveVideoSuccess(dstPath);
                } catch (IOException e) {
                    dst.delete();
                    listener.onSaveVideoFailed(ERROR_IO);
                }
            }
        }.start();
    }

    public PLVideoFrame getVideoFrameByIndex(int index, boolean isKeyFrame) {
        Bitmap bitmap = null;
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int frames = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            long timeUs = frames > 0 ? durationMs * 1000 * index / frames : 0;
            bitmap = retriever.getFrameAtTime(timeUs, isKeyFrame
                    ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException e) {
            bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width > 0 ? width : 640, height > 0 ? height : 360, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
        }
        return new PLVideoFrame(bitmap);
    }

    public void destroy() {
        // Each call above opens and releases its own retriever, so nothing is held here.
    }

    private int readMetadata(int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            return parse(retriever.extractMetadata(key));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
