/*
 * Works through queued downloads in FileDB one file at a time. Each intent reads the first row
 * returned by getFirstFile(1), updates that row with state 1 and starts a picture or video
 * download. Every success or error callback calls downloadNextFile again, so the chain continues
 * until getFirstFile returns null. Each step posts an event of type 37. Live subscriptions are
 * kept in mListSubscription so that an event of type 38 can cancel all of them.
 */
package com.rallato.hibaby.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.model.AlbumModel;
import com.rallato.hibaby.common.net.model.FileModel;
import com.rallato.hibaby.db.FileDB;

import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public class DownloadService extends IntentService {

    /**
     * Built in a field initializer, so the model receives the service instance before onCreate has
     * run.
     */
    FileModel fileModel = new FileModel(this);
    AlbumModel albumModel = new AlbumModel(this);
    /**
     * Holds the subscriptions of downloads that have been started. It is pruned on every add and
     * emptied by an event of type 38.
     */
    public LinkedList<Subscription> mListSubscription = new LinkedList<>();

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        downloadNextFile();
    }


    /**
     * 下载下一条数据
     */
    private void downloadNextFile() {
        //下载
        FileObject fileObject = FileDB.getFirstFile(1);
        // A null result means nothing is queued, so only the type 37 event below is posted.
        if (fileObject != null) {
            // Type 1 is handled as a picture, tracked by url. Every other type is handled as a
            // video, tracked by videoUrl.
            if (1 == fileObject.type) {
                FileDB.updatePictureFile(fileObject.url, 1);
                // The row's hashCode is used as the request id for the model call.
                downloadPicture(fileObject, fileObject.hashCode());
            } else {
                FileDB.updateVideoFile(fileObject.videoUrl, 1);
                downloadVideo(fileObject, fileObject.hashCode());
            }
        }
        // Posted whether or not a file was found, so listeners see one event per step of the
        // chain.
        MyEvent myEvent = new MyEvent<>(37);
        EventBusUtils.post(myEvent);
    }


    /**
     * 下载图片
     */
    public void downloadPicture(FileObject fileObject, int requestId) {
        // onNext passes the emitted string to onDownloadSuccess. That string, not fileObject.url,
        // is the key used for the deletion.
        addSubscription(fileModel.downloadPicture(this, requestId, fileObject.url, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                onDownloadSuccess(s);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Calls updatePictureFile with the error message and state 2, then moves on. A
                // failed file does not stop the rest of the queue.
                FileDB.updatePictureFile(e.getMessage(), 2);
                downloadNextFile();
            }

            public void onDownloadSuccess(String url) {
                // Removes the finished row, announces the change with event 37 and pulls the next
                // queued file.
                FileDB.deleteWithUrl(url);
                MyEvent myEvent = new MyEvent<>(37);
                EventBusUtils.post(myEvent);
                downloadNextFile();
            }
        }));
    }


    /**
     * 下载视频
     */
    public void downloadVideo(FileObject fileObject, int requestId) {
        // A video row without a videoUrl is removed by its picture url and the chain moves on
        // to the next file.
        if (TextUtils.isEmpty(fileObject.videoUrl)) {
            FileDB.deleteWithUrl(fileObject.url);
            downloadNextFile();
            return;
        }
        // Same flow as the picture download, except rows are updated and deleted by video url.
        addSubscription(fileModel.downloadVideo(this, requestId, fileObject.videoUrl, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(String s) {
                onDownloadSuccess(s);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Calls updateVideoFile with the error message and state 2, then continues with
                // the next queued file.
                FileDB.updateVideoFile(e.getMessage(), 2);
                downloadNextFile();
            }

            public void onDownloadSuccess(String url) {
                FileDB.deleteWithVideoUrl(url);
                MyEvent myEvent = new MyEvent<>(37);
                EventBusUtils.post(myEvent);
                downloadNextFile();
            }
        }));
    }

    /**
     * 添加并移除失效的subscription
     */
    private void addSubscription(Subscription subscription) {
        // After appending, every subscription already reporting isUnsubscribed is dropped, so the
        // list holds only the new entry and downloads still running.
        mListSubscription.add(subscription);
        Iterator<Subscription> iterator = mListSubscription.iterator();
        while (iterator.hasNext()) {
            Subscription sub = iterator.next();
            if (sub.isUnsubscribed()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here pairs with the unregister in onDestroy, so the type 38 events reach
        // the handler below only while the service exists.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MyEvent event) {
        // Type 38 cancels every running download. Both branches remove the entry, so the list is
        // always empty afterwards.
        if (38 == event.enventType) {
            final Iterator<Subscription> iterator = mListSubscription.iterator();
            while (iterator.hasNext()) {
                Subscription sub = iterator.next();
                if (!sub.isUnsubscribed()) {
                    sub.unsubscribe();
                    iterator.remove();
                } else {
                    iterator.remove();
                }
            }
        }
    }


}
