/*
 * Uploads local images and a video to cloud storage, and saves remote images and videos into the
 * device camera folder. Results reach RxJava 1 subscribers on the Android main thread. Each upload
 * first asks RestClient for an upload token. Then, on an io thread, it passes the file, a storage
 * key and that token to an upload manager from FileManager or ShortVideoManager, and turns the
 * manager's callback into onNext or onError. The two downloads block on Glide in an io thread,
 * copy the cached file into DCIM/Camera and ask the media scanner to index it.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.common.constant.UrlConstant;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.net.BaseSubscriber;
import com.rallato.hibaby.common.net.Response;
import com.rallato.hibaby.common.net.RestClient;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.FileUtils;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.manager.FileManager;
import com.rallato.hibaby.manager.ShortVideoManager;
import com.rallato.hibaby.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FileModel extends IModel {

    public static final String TAG = "testFile";

    /**
     * The IModel base keeps the context as mContext, which the single-file upload uses for its
     * token request.
     */
    public FileModel(Context context) {
        super(context);
    }

    /**
     * 上传一张图片
     *
     * @param filePath
     * @param key
     * @param subscriber
     */
    public void uploadFile(final String filePath, final String key, final Subscriber<String> subscriber) {
        // The token request is subscribed on an io thread. The last observeOn before flatMap is
        // Schedulers.io(), so the upload body below starts on an io thread. The final
        // observeOn(mainThread) delivers the key, any error and completion to the caller's
        // subscriber on the main thread.
        RestClient.getApiService(mContext).getUploadFileToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<String>, Observable<String>>() {
                             @Override
                             public Observable<String> call(final Response<String> response) {
                                 return Observable.create(new Observable.OnSubscribe<String>() {
                                     @Override
                                     public void call(Subscriber<? super String> suber) {
                                         final Subscriber<? super String> subscriber = suber;

                                         // response.data is the upload token returned by the token
                                         // request, and the trailing null passes no upload
                                         // options. The file is stored under the caller's key.
                                         FileManager.getInstance().getFileUploadManager().put(new File(filePath), key, response.data, new UpCompletionHandler() {
                                             @Override
                                             public void complete(String key, ResponseInfo info, JSONObject res) {
                                                 // info.isOK() only reports the transfer. Success
                                                 // also needs the JSON body returned by storage,
                                                 // parsed below, to carry code 0.
                                                 if (info.isOK()) {
                                                     FLog.e("===uploadFile", res.toString());
                                                     //parse resp
                                                     Gson gson = new Gson();
                                                     // Parses the storage reply as Response<FileObject>;
                                                     // only code and msg are read in this branch.
                                                     Response<FileObject> fileObjectResponse = gson.fromJson(res.toString(), new TypeToken<Response<FileObject>>() {
                                                     }.getType());
                                                     if (fileObjectResponse.code == 0) {
                                                         // key here is the completion handler's parameter,
                                                         // which shadows the method argument, so the
                                                         // subscriber receives the key that storage reports.
                                                         subscriber.onNext(key);
                                                     } else {
                                                         subscriber.onError(new IOException(fileObjectResponse.msg));
                                                     }
                                                 } else {
                                                     // The full ResponseInfo text goes to statistics,
                                                     // while the subscriber only gets info.error as the
                                                     // exception message.
                                                     StatisticsUtils.trackError(info.toString());
                                                     FLog.e("7niu error", info.error);
                                                     subscriber.onError(new IOException(info.error));
                                                 }
                                                 subscriber.onCompleted();
                                             }
                                         }, null);
                                     }
                                 });
                             }
                         }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 上传多张图片(默认)
     *
     * @param context
     * @param imageItems
     * @param subscriber
     */
    public void uploadFileWithUrlAndKey(final Context context,
                                        final String keyPrefix,
                                        final List<FileObject> imageItems, final Subscriber<FileObject> subscriber) {
        // Uses the same token-then-upload chain as the single-file upload, but emits each
        // FileObject itself, with its key replaced by a remote URL. It uses the context argument,
        // not mContext.
        RestClient.getApiService(context).getUploadFileToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<String>, Observable<FileObject>>() {
                             @Override
                             public Observable<FileObject> call(final Response<String> response) {
                                 // A one-element array lets the anonymous classes below increment
                                 // a shared counter. It is created per token response, so each
                                 // call numbers its files from 0.
                                 final int[] index = {0};//注意：必须要用数组，不然就是final无法++

                                 // flatMap subscribes to each inner upload as Observable.from
                                 // emits it, so indexes follow list order: three items get 0, 1
                                 // and 2. Results are merged in completion order, so if item 2
                                 // finishes first, its FileObject arrives first. An onError from
                                 // any item ends the merged stream for the subscriber.
                                 return Observable.from(imageItems)
                                         .flatMap(new Func1<FileObject, Observable<FileObject>>() {
                                             @Override
                                             public Observable<FileObject> call(final FileObject fileObject) {
                                                 return Observable.create(new Observable.OnSubscribe<FileObject>() {
                                                     @Override
                                                     public void call(Subscriber<? super FileObject> suber) {
                                                         final Subscriber<? super FileObject> subscriber = suber;
                                                         // The index is read and incremented when the inner
                                                         // observable is subscribed, once per item here.
                                                         // getUploadKey combines it with the prefix, the
                                                         // current user id and the object.
                                                         final String key = FileManager.getInstance().getUploadKey(keyPrefix, UserManager.getInstance().getUserId(), index[0]++, fileObject);
                                                         // fileObject.url is opened as a local file, so it
                                                         // must hold a device path at this point.
                                                         FileManager.getInstance().getFileUploadManager().put(new File(fileObject.url), key, response.data, new UpCompletionHandler() {
                                                             @Override
                                                             public void complete(String k, ResponseInfo info, JSONObject res) {
                                                                 if (info.isOK()) {
                                                                     FLog.e("===uploadFile", res.toString());
                                                                     //parse resp
                                                                     Gson gson = new Gson();
                                                                     Response<FileObject> fileObjectResponse = gson.fromJson(res.toString(), new TypeToken<Response<FileObject>>() {
                                                                     }.getType());

                                                                     // FILE_URL is formatted with the key storage
                                                                     // reported (k), and the result overwrites the
                                                                     // caller's list element's key field. This assignment
                                                                     // happens before the server code is checked.
                                                                     fileObject.key = String.format(UrlConstant.FILE_URL, k);

                                                                     if (fileObjectResponse.code == 0) {
                                                                         subscriber.onNext(fileObject);
                                                                     } else {
                                                                         FLog.e("====", "uploadFileWithUrlAndKey:上传失败");
                                                                         // The exception message is the local path, so the
                                                                         // caller can tell which file failed; the server msg
                                                                         // is not passed on.
                                                                         subscriber.onError(new Exception(fileObject.url));
                                                                     }
                                                                 } else {
                                                                     StatisticsUtils.trackError(info.toString());
                                                                     FLog.e("====", "uploadFileWithUrlAndKey:" + info.toString());
                                                                     subscriber.onError(new Exception(fileObject.url));
                                                                 }
                                                                 subscriber.onCompleted();
                                                             }
                                                         }, null);
                                                     }
                                                 });
                                             }
                                         });


                             }
                         }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 上传多张图片
     *
     * @param context
     * @param imageItems
     * @param subscriber
     */
    public void uploadFile(final Context context,
                           final String keyPrefix,
                           final ArrayList<ImageItem> imageItems, final Subscriber<String> subscriber) {
        // Variant for image-picker items. It uploads each imageItem.path and emits the storage
        // key, with the same index numbering, merge order and error behaviour as the FileObject
        // variant.
        RestClient.getApiService(context).getUploadFileToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<String>, Observable<String>>() {
                             @Override
                             public Observable<String> call(final Response<String> response) {
                                 final int[] index = {0};//注意：必须要用数组，不然就是final无法++

                                 return Observable.from(imageItems)
                                         .flatMap(new Func1<ImageItem, Observable<String>>() {
                                             @Override
                                             public Observable<String> call(ImageItem imageItem) {
                                                 return uploadImageItem(imageItem);
                                             }

                                             private Observable<String> uploadImageItem(final ImageItem imageItem) {
                                                 return Observable.create(new Observable.OnSubscribe<String>() {
                                                     @Override
                                                     public void call(Subscriber<? super String> suber) {
                                                         final Subscriber<? super String> subscriber = suber;
                                                         // The shared index works as in the FileObject
                                                         // variant: the first item subscribed gets 0, the
                                                         // next 1, and so on.
                                                         final String key = FileManager.getInstance().getUploadKey(keyPrefix, UserManager.getInstance().getUserId(), index[0]++, imageItem);
                                                         FileManager.getInstance().getFileUploadManager().put(new File(imageItem.path), key, response.data, new UpCompletionHandler() {
                                                             @Override
                                                             public void complete(String key, ResponseInfo info, JSONObject res) {
                                                                 if (info.isOK()) {
                                                                     FLog.e("===uploadFile", res.toString());
                                                                     //parse resp
                                                                     Gson gson = new Gson();
                                                                     Response<FileObject> fileObjectResponse = gson.fromJson(res.toString(), new TypeToken<Response<FileObject>>() {
                                                                     }.getType());

                                                                     if (fileObjectResponse.code == 0) {
                                                                         // key is the handler's parameter, which shadows the
                                                                         // outer key, so three successful images give three
                                                                         // onNext calls carrying the keys storage reported.
                                                                         subscriber.onNext(key);
                                                                     } else {
                                                                         subscriber.onError(new IOException(fileObjectResponse.msg));
                                                                     }
                                                                 } else {
                                                                     StatisticsUtils.trackError(info.toString());
                                                                     subscriber.onError(new IOException(info.error));
                                                                 }
                                                                 subscriber.onCompleted();
                                                             }
                                                         }, null);
                                                     }
                                                 });
                                             }
                                         });


                             }
                         }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 上传一个视频
     *
     * @param context
     * @param filePath
     * @param subscriber
     */
    public void uploadVideo(final Context context,
                            final String filePath, final Subscriber<String> subscriber) {
        // Uploads one video through ShortVideoManager's uploader rather than FileManager's, still
        // using the token from getUploadFileToken.
        RestClient.getApiService(context).getUploadFileToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Response<String>, Observable<String>>() {
                             @Override
                             public Observable<String> call(final Response<String> response) {
                                 return Observable.create(new Observable.OnSubscribe<String>() {
                                     @Override
                                     public void call(Subscriber<? super String> suber) {
                                         final Subscriber<? super String> subscriber = suber;
                                         // The remote name is "video_android_", then a
                                         // yyyyMMddHHmmss timestamp, then the user id. For user 42
                                         // that is video_android_<14 digits>_42, so two uploads by
                                         // one user in the same second share a name.
                                         final String fileName = String.format("video_android_%s_%s", DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss"), UserManager.getInstance().getUserId());
                                         // The listener is registered before startUpload, so a
                                         // result cannot arrive with no listener attached. On
                                         // success the subscriber gets the generated name, not the
                                         // returned JSON.
                                         ShortVideoManager.getInstance().getFileUploadManager().setUploadResultListener(new PLUploadResultListener() {
                                             @Override
                                             public void onUploadVideoSuccess(JSONObject jsonObject) {
                                                 subscriber.onNext(fileName);
                                                 subscriber.onCompleted();
                                             }

                                             @Override
                                             public void onUploadVideoFailed(int i, String s) {
                                                 // The failure code and message go to statistics; the
                                                 // subscriber only sees the message.
                                                 StatisticsUtils.trackError("上传视频失败，code:" + i + ",msg:" + s);
                                                 subscriber.onError(new Exception(s));
                                                 subscriber.onCompleted();
                                             }
                                         });
                                         ShortVideoManager.getInstance().getFileUploadManager().startUpload(filePath, fileName, response.data);
                                     }
                                 });
                             }
                         }
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 下载图片
     *
     * @param imgUrl     图片地址
     * @param subscriber
     * @return
     */
    public Subscription downloadPicture(final Context context, final int type, final String imgUrl, BaseSubscriber<String> subscriber) {

        // Glide's get() blocks until the download finishes, which is why this body runs under
        // subscribeOn(Schedulers.io()). The returned Subscription lets the caller stop delivery.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> suber) {
                final Subscriber<? super String> subscriber = suber;

                try {
                    // downloadOnly with SIZE_ORIGINAL fetches the unresized image into Glide's
                    // disk cache and returns that cache file, which is then copied out.
                    File source = Glide.with(context).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Saved files go under DCIM/Camera on external storage. mkdirs also creates
                    // missing parent folders, and its result is not checked here.
                    String fileDir = sdcardPath + "/DCIM/Camera";
                    File direct = new File(fileDir);
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    FileInputStream fis = new FileInputStream(source);
                    // For type 3 the name is hibaby_3_<current millis>.jpg, so saving the same URL
                    // twice creates two separate files.
                    String fileNames = "hibaby_" + type + "_" + System.currentTimeMillis() + ".jpg";
                    File file = new File(direct, fileNames);
                    // Copies the cached file and closes both streams, also when a write fails.
                    FileUtils.copy(fis, file);
                    String fileName = file.getAbsolutePath();
                    // For a ".jpg" name the extension is "jpg", which MimeTypeMap maps to
                    // image/jpeg. The scan makes the new file visible to gallery apps.
                    String ext = MimeTypeMap.getFileExtensionFromUrl(fileName);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
                    // Success emits the source URL, not the saved path.
                    subscriber.onNext(imgUrl);
                } catch (Exception e) {
                    FLog.e("====", "downloadPicture:" + e.getMessage());
                    // Any exception from the download, file creation or copy is logged with its
                    // message. It is then reported with the URL as the new exception's message.
                    subscriber.onError(new Exception(imgUrl));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 下载视频
     *
     * @param imgUrl     视频地址
     * @param subscriber
     * @return
     */
    public Subscription downloadVideo(final Context context, final int type, final String imgUrl, BaseSubscriber<String> subscriber) {
        // Follows the same flow as downloadPicture but saves with an .mp4 name. Glide's
        // downloadOnly serves here to fetch the raw bytes at the URL into its cache.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> suber) {
                final Subscriber<? super String> subscriber = suber;

                try {
                    File source = Glide.with(context).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String fileDir = sdcardPath + "/DCIM/Camera";
                    File direct = new File(fileDir);
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    FileInputStream fis = new FileInputStream(source);
                    // For type 1 the name is hibaby_1_<millis>.mp4, whose extension maps to
                    // video/mp4 for the media scan.
                    String fileNames = "hibaby_" + type + "_" + System.currentTimeMillis() + ".mp4";
                    File file = new File(direct, fileNames);
                    FileUtils.copy(fis, file);
                    String fileName = file.getAbsolutePath();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(fileName);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
                    // Success emits the video URL that was passed in, not the local file path.
                    subscriber.onNext(imgUrl);
                } catch (Exception e) {
                    FLog.e("====", "downloadVideo:" + e.getMessage());
                    subscriber.onError(new Exception(imgUrl));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


}
