package com.rallato.hibaby.common.utils.shortrecord;

import android.os.Environment;

/**
 * Where the short video screens keep the trimmed and the transcoded video.
 */
public class ShortRecordConfig {
    public static final String RECORD_FILE_PATH = Environment.getExternalStorageDirectory() + "/HiBaby/record.mp4";
    public static final String TRANSCODE_FILE_PATH = Environment.getExternalStorageDirectory() + "/HiBaby/transcoded.mp4";
}
