// Stand-in for PLDroidShortVideo's PLShortVideoTranscoder (vendor SDK that can't be had): there is no encoder here, so "transcoding" copies the source file to the destination, reporting progress, cancel and failure.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The constructor reads the source's width, height and bitrate from its metadata and leaves 0
 * where it cannot. transcode ignores the width, height and bitrate passed to it and the frame rate
 * set, and copies the file byte for byte on a new thread. Progress is the bytes copied over the
 * source length. After cancelTranscode, the loop stops, deletes the partial output and reports
 * onSaveVideoCanceled.
 */
public class PLShortVideoTranscoder {

    private static final int ERROR_IO = -3;

    private final String srcPath;
    private final String dstPath;
    private int srcWidth;
    private int srcHeight;
    private int srcBitrate;
    private int maxFrameRate;
    private volatile boolean canceled;

    public PLShortVideoTranscoder(Context context, String srcPath, String dstPath) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            srcWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            srcHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            srcBitrate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    public int getSrcBitrate() {
        return srcBitrate;
    }

    public void setMaxFrameRate(int maxFrameRate) {
        this.maxFrameRate = maxFrameRate;
    }

    public void transcode(int width, int height, int bitrate, final PLVideoSaveListener listener) {
        canceled = false;
        new Thread() {
            @Override
            public void run() {
                File src = new File(srcPath);
                File dst = new File(dstPath);
                try {
                    if (dst.getParentFile() != null) {
                        dst.getParentFile().mkdirs();
                    }
                    long total = Math.max(1, src.length());
                    long done = 0;
                    InputStream in = new FileInputStream(src);
                    OutputStream out = new FileOutputStream(dst);
                    try {
                        byte[] buffer = new byte[64 * 1024];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            if (canceled) {
                                break;
                            }
                            out.write(buffer, 0, len);
                            done += len;
                            listener.onProgressUpdate((float) done / total);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (canceled) {
                        dst.delete();
                        listener.onSaveVideoCanceled();
                    } else {
                        listener.onSaveVideoSuccess(dstPath);
                    }
                } catch (IOException e) {
                    dst.delete();
                    listener.onSaveVideoFailed(ERROR_IO);
                }
            }
        }.start();
    }

    public void cancelTranscode() {
        canceled = true;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
