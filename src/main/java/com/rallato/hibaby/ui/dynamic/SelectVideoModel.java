/*
 * Loads every video that the device media store lists on external storage and hands the usable
 * ones to a caller-supplied RxJava subscriber. getAllVideo wraps a content-resolver query in an
 * Observable that runs on the IO scheduler and delivers on the Android main thread, so the
 * caller's callbacks can touch views. Each kept row becomes a MediaObject with path, width, height
 * and duration, newest modification first. Rows whose file no longer exists or whose duration is
 * one second or less are dropped, and the whole list is emitted in a single onNext call.
 */
package com.rallato.hibaby.ui.dynamic;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.rallato.hibaby.bean.MediaObject;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.StatisticsUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectVideoModel extends IModel implements SelectVideoContact.Model {
    public static final String TAG = "SelectVideoModel";
    /**
     * The context goes to IModel, but the query below uses the application's content resolver
     * instead.
     */
    public SelectVideoModel(Context context) {
        super(context);
    }

    @Override
    public void getAllVideo(Subscriber<ArrayList<MediaObject>> subscriber) {
        // Nothing runs until subscribe at the end of the chain, and each subscription repeats the
        // full query.
        Observable.create(new Observable.OnSubscribe<ArrayList<MediaObject>>() {
            @Override
            public void call(Subscriber<? super ArrayList<MediaObject>> subscriber) {
                try {
                        ArrayList<MediaObject> videos = new ArrayList<>();
                        // Only these columns are fetched, and each must exist in the result:
                        // getColumnIndexOrThrow below throws for a missing column, which lands in
                        // the outer catch.
                        String[] projections = {
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.BUCKET_ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.Media.WIDTH,
                                MediaStore.Video.Media.HEIGHT,
                                MediaStore.Video.Media.DATE_MODIFIED,
                                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Video.Media.DURATION
                        };
                        // Sorting by DATE_MODIFIED descending puts the newest videos first. A null
                        // cursor or a cursor with no rows still leads to an empty list being
                        // emitted.
                        Cursor cursor = MyApplication.getInstance().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projections, null, null, MediaStore.Video.Media.DATE_MODIFIED+" desc");
                        // The inner try/finally closes the cursor even when a column lookup or
                        // file check throws, before the outer catch reports the exception.
                        try {
                        if (cursor != null && cursor.moveToFirst()) {
                            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                            int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                            int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
                            int floderIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
                            int floderNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);

                            do {
                                // The id, modification date and bucket id and name are read only
                                // for the log line below; MediaObject keeps only path, size and
                                // duration.
                                String imageId = cursor.getString(idColumn);
                                String imagePath = cursor.getString(pathColumn);
                                String lastModify = cursor.getString(dateColumn);
                                String width = cursor.getString(widthColumn);
                                String height = cursor.getString(heightColumn);
                                String floderId = cursor.getString(floderIdColumn);
                                String floderName = cursor.getString(floderNameColumn);
                                int duration = cursor.getInt(durationColumn);
                                FLog.e("ImagePicker", "imageId=" + imageId + "\n" +
                                        "imagePath=" + imagePath + "\n" +
                                        "lastModify=" + lastModify + "\n" +
                                        "width=" + width + "\n" +
                                        "height=" + height + "\n" +
                                        "floderId=" + floderId + "\n" +
                                        "duration=" + duration + "\n" +
                                        "floderName=" + floderName);
                                // skip missing files and videos of one second or less
                                if (!new File(imagePath).exists()||duration<=1000) continue;
                                // Because the loop is do-while, the continue above jumps to
                                // moveToNext, so skipped rows still advance the cursor. Durations
                                // are in milliseconds: 1000 is dropped and 1001 is kept.
                                MediaObject video=new MediaObject();
                                   video.path=imagePath;
                                   video.width=width;
                                   video.height=height;
                                   video.duration=duration;
                                   videos.add(video);
                               } while (cursor.moveToNext());


                        }
                        } finally {
                            if (cursor != null) cursor.close();
                        }
                    // This runs only after the cursor is closed; an exception skips it and goes to
                    // onError instead.
                    subscriber.onNext(videos);
                } catch (Exception e) {
                    StatisticsUtils.trackError(e);
                    subscriber.onError(e);
                }finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
