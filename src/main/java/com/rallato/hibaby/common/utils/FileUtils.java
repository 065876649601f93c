/*
 * Saves media into the shared DCIM/Camera folder, queues downloads with the system download
 * manager, and writes bitmaps as JPEG files. Both gallery savers hand a Callable to saveToGallery.
 * It runs that Callable on the IO scheduler, then on the main thread registers the new file with
 * the media scanner and shows a toast, or reports the error and shows a failure toast. galleryFile
 * names each target by the current time in milliseconds.
 */
package com.rallato.hibaby.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.rallato.hibaby.R;

import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saving pictures and videos to the gallery (DCIM/Camera) and other file work.
 */
public class FileUtils {

    /**
     * Downloads the image (through Glide's cache) into the gallery and tells the user.
     */
    public static void saveImgToGallery(final Context context, final String url) {
        saveToGallery(context, new Callable<File>() {
            @Override
            public File call() throws Exception {
                // submit().get() blocks until Glide has the file in its disk cache, which is
                // allowed because saveToGallery runs this on an IO thread; the cached file is
                // copied, so the cache entry stays.
                File source = Glide.with(context.getApplicationContext()).asFile().load(url).submit().get();
                File target = galleryFile(".jpg");
                copy(new FileInputStream(source), target);
                return target;
            }
        });
    }

    /**
     * Copies a local video or downloads a remote one into the gallery and tells the user.
     */
    public static void saveVideoToGallery(final Context context, final String url) {
        saveToGallery(context, new Callable<File>() {
            @Override
            public File call() throws Exception {
                File target = galleryFile(".mp4");
                // Any string starting with "http", https included, is downloaded; anything else is
                // opened as a local path, and a missing file throws into onError.
                if (url.startsWith("http")) {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A failed status throws so the failure toast shows; the body is closed first
                    // to release the connection, and no target file exists yet because copy has
                    // not run.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.body() != null) response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    copy(response.body().byteStream(), target);
                } else {
                    copy(new FileInputStream(url), target);
                }
                return target;
            }
        });
    }

    /**
     * Hands the file to the system's download manager, which saves it under Downloads.
     */
    public static void downloadFile(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file keeps the URL's last path segment as its name, e.g. ".../files/report.pdf" is
        // saved as Downloads/report.pdf.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast only confirms the enqueue; completion shows in the download manager's own
        // notification.
        ToastUtils.show(context, R.string.core_download_started);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file's path, or "" on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The external cache is used unless getExternalCacheDir returns null, in which case the
        // internal cache is used instead.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + ".jpg");
        return writeJpeg(file, bitmap) ? file.getAbsolutePath() : "";
    }

    /**
     * Writes a captured frame as a JPEG to fileName.
     */
    public static void saveCapturePictrue(String fileName, Bitmap bitmap) throws InnerException {
        // Turns the boolean failure of writeJpeg into an InnerException for callers that expect
        // one.
        if (!writeJpeg(new File(fileName), bitmap)) throw new InnerException("Could not save " + fileName);
    }

    private static boolean writeJpeg(File file, Bitmap bitmap) {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90; try-with-resources closes the stream in every case, and only an
            // IOException is caught and reported.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (IOException e) {
            StatisticsUtils.trackError(e);
            return false;
        }
    }

    private static void saveToGallery(final Context context, Callable<File> save) {
        // subscribeOn moves the blocking work to the IO scheduler and observeOn brings the result
        // back to the main thread, where the toasts are shown.
        Observable.fromCallable(save)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatisticsUtils.trackError(e);
                        ToastUtils.show(context, R.string.core_save_gallery_fail);
                    }

                    @Override
                    public void onNext(File file) {
                        // Registers the file with the media store so gallery apps list it.
                        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                        ToastUtils.show(context, R.string.core_save_gallery_success);
                    }
                });
    }

    private static File galleryFile(String suffix) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    public static void copy(InputStream in, File target) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            // read returns -1 at the end of the stream, and only the bytes actually read are
            // written, so a short last chunk is written at its true length.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
