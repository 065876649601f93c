/*
 * Downloads an update APK in the background and then opens the system installer on it.
 * `doInBackground` takes the download URL and a version name, builds the target file in the public
 * Downloads folder, and streams the HTTP body into it. Progress and failure are reported by
 * calling `onProgressUpdate` directly, which posts event type 34 with a percentage, or -1 on
 * failure. A failure also sets `downStatus`, which `onPostExecute` checks before launching the
 * installer. The static `mIsTasking` flag and `mDownFile` are shared across instances and hold the
 * running state and the last downloaded file.
 */
package com.rallato.hibaby.common.widget.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.TelephonyUtils;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TaskDownLoad extends AsyncTask<String, Integer, Integer> {
    public static final int STATUS_SUCCESS = 10;
    public static final int STATUS_FAILURE = 11;
    public static final int CLIENT_NO_CONNECT = -100;
    public static final int CLIENT_DOWN_LOADING = -103;

    private Context context;
    /**
     * Set to the server's Content-Length once a 200 response arrives; -1 when the server sends no
     * length.
     */
    public int max;
    /**
     * Starts as success and is flipped only by a failure progress report. `onPostExecute` relies
     * on it because `doInBackground` returns STATUS_SUCCESS even when the download failed without
     * throwing.
     */
    public int downStatus = STATUS_SUCCESS;
    public static boolean mIsTasking = false;
    public static File mDownFile;

    public TaskDownLoad(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(String... params) {
        mIsTasking = true;
        try {
            File apkFile = createApkFile(params[1]);
            mDownFile = downloadApk(params[0], apkFile, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return STATUS_FAILURE;
        }
        return STATUS_SUCCESS;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Cleared here so that only a finished task resets the shared flag.
        mIsTasking = false;
        switch (result) {
            case STATUS_SUCCESS:
                if(downStatus == STATUS_FAILURE)
                {
                    ToastUtils.show(context, R.string.msg_connection_pass_failed);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // From Android N on, a file URI can't be passed to another app, so a content URI
                // is made through the FileProvider whose authority is the package name plus
                // ".fileprovider", with read permission granted to the installer.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uri = FileProvider.getUriForFile(context,
                            TelephonyUtils.getPackageName() + ".fileprovider", mDownFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }else {
                    uri = Uri.fromFile(mDownFile);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case CLIENT_NO_CONNECT:
                break;

            default:
                break;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        switch (values[0]) {
            case CLIENT_DOWN_LOADING:
                // Index 1 carries the percentage. Event type 34 is the one `UpgradeProgressDialog`
                // listens for.
                int progress = values[1];
                EventBusUtils.post(new MyEvent<Integer>(34, progress));
                break;

            case STATUS_FAILURE:
                downStatus = STATUS_FAILURE;
                // -1 tells the progress dialog to close.
                EventBusUtils.post(new MyEvent<Integer>(34, -1));
                break;

            default:
                break;
        }

    }

    private File createApkFile(String versionName) {
        String path = "";
        // Uses the public Downloads directory only when external storage is mounted and the path
        // is non-empty; otherwise `path` stays "".
        String pathBefore = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getPath();
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED) && !pathBefore.equals("")) {
            path = pathBefore;
        }

        File apkPth = new File(path);
        if (!apkPth.exists()) {
            apkPth.mkdirs();
        }
        String apkName = "hiteacher_" + versionName + ".apk";
        // A version name holding a path separator changes the final name component. For example,
        // "1.0/x" gives a name of "x.apk", so it is rejected here rather than written outside the
        // folder.
        if (!apkName.equals(new File(apkName).getName())) {
            throw new IllegalArgumentException("Invalid version name: " + versionName);
        }
        File apkFile = new File(path, apkName);

        FLog.v("luo", "apkFile  = " + apkFile.getAbsolutePath());

        // An older file with the same name is removed so the download starts from an empty file.
        if (apkFile.exists())
            apkFile.delete();

        return apkFile;
    }

    private File downloadApk(String address, File saveFile, int beginPos) {
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            byte[] buffer = new byte[1024];
            int len = 0;
            // Always 0 from `doInBackground`; the loop stops once `readTotal` reaches `count`.
            int readTotal = beginPos;
            int count;
            URL url = new URL(address);
            conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(true);
            conn.setConnectTimeout(60 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();
            int code = conn.getResponseCode();
            if (code == 200) {
                count = conn.getContentLength();
                this.max = count;
                InputStream inStream = conn.getInputStream();
                bis = new BufferedInputStream(inStream);
                int i = 1;
                fos = new FileOutputStream(saveFile);
                int currProgress = 0;
                // The loop stops at end of stream or once the declared length has been read. With
                // no length (-1), `readTotal < count` is false at once and nothing is read.
                while (readTotal < count && (len = bis.read(buffer, 0, 1024)) != -1) {
                    fos.write(buffer, 0, len);
                    readTotal += len;
                    currProgress = (int) (((float) readTotal / count) * 100f);
                    // Reports progress on the first chunk and at about every 1/500 of the file.
                    // For 5,120,000 bytes, count/1024/500 is 10, so a report fires when
                    // `readTotal/1024` hits 10, 20, 30 and so on. Files under 512,000 bytes give 0
                    // there, so only the first chunk and the final 100 are reported.
                    if (readTotal == len) {
                        onProgressUpdate(CLIENT_DOWN_LOADING, currProgress);
                    } else if (readTotal / 1024 == count / 1024 / 500 * i) {
                        onProgressUpdate(CLIENT_DOWN_LOADING, currProgress);
                        i++;
                    } else if (readTotal == count) {
                        onProgressUpdate(CLIENT_DOWN_LOADING, 100);
                    }
                }
                // A missing length or a stream that ended early counts as a failure, even though
                // the partial file is still returned.
                if (count <= 0 || readTotal < count) {
                    onProgressUpdate(STATUS_FAILURE, STATUS_FAILURE);
                }
            } else {
                onProgressUpdate(STATUS_FAILURE, STATUS_FAILURE);
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            onProgressUpdate(STATUS_FAILURE, STATUS_FAILURE);
        } finally {
            // Streams are closed here on every path, including after an exception.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saveFile;
    }

}
