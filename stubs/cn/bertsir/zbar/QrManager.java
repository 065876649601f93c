// Stand-in for the zbar QRCode library's scan entry point (cn.bertsir.zbar.QrManager).
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

public class QrManager {

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }

    private static QrManager instance;
    private QrConfig options;
    private OnScanResultCallback resultCallback;

    public static synchronized QrManager getInstance() {
        if (instance == null) {
            instance = new QrManager();
        }
        return instance;
    }

    public QrManager init(QrConfig options) {
        this.options = options;
        return this;
    }

    /** Opens the scanner screen; the scanned text goes to the callback. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        resultCallback = callback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    QrConfig getOptions() {
        return options;
    }

    OnScanResultCallback getResultCallback() {
        return resultCallback;
    }
}
