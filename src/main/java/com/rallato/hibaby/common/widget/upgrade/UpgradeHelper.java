/*
 * Decides from a VersionObject whether to offer an upgrade, shows the prompt, and on confirm
 * starts a TaskDownLoad and then the progress dialog. `checkVersion` must run before confirming,
 * because it stores the VersionObject whose URL and version name the download uses.
 */
package com.rallato.hibaby.common.widget.upgrade;

import android.app.Activity;

import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.common.utils.TelephonyUtils;

public class UpgradeHelper {
    private boolean mustUpgrade = false;
    private VersionObject versionObject;
    private Activity activity;
    private UpgradeProgressDialog progressDialog;
    private TaskDownLoad downLoadTask;

    public UpgradeHelper(Activity activity) {
        this.activity = activity;
    }

    /*
     * 检测版本升级
     */
    public boolean checkVersion(VersionObject versionObject) {
        // A dialog is shown only when the offered `versionCode` is above the installed one. It is
        // forced when `latestVersionCode` is also above it. For example, with installed 5,
        // versionCode 7 and latestVersionCode 6, the upgrade is forced; with latestVersionCode 5,
        // it is optional.
        this.versionObject = versionObject;
        int curVersionCode = TelephonyUtils.getVersionCode();
        if (versionObject != null && versionObject.versionCode > curVersionCode) {
            if (versionObject.latestVersionCode > curVersionCode) {
                mustUpgrade = true;
                showUpgradeDialog(true, versionObject.content);
            } else {
                mustUpgrade = false;
                showUpgradeDialog(false, versionObject.content);
            }
            return true;
        }
        return false;
    }

    public boolean isMustUpgrade() {
        return mustUpgrade;
    }

    private void showUpgradeDialog(boolean isMust, String message) {
        UpgradeDialog perfectDialog = UpgradeDialog.newInstance(message, isMust);
        perfectDialog.setOnConfirmClickListener(new UpgradeDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                startDownload();
            }
        });
        perfectDialog.show(activity.getFragmentManager(), "UpgradeDialog");
    }

    private void showProgressDialog() {
        progressDialog = UpgradeProgressDialog.newInstance();
        progressDialog.show(activity.getFragmentManager(), "UpgradeProgressDialog");
    }

    private void startDownload() {
        downLoadTask = new TaskDownLoad(activity);
        // The argument order matches what `TaskDownLoad.doInBackground` reads: URL first, version
        // name second.
        downLoadTask.execute(versionObject.url, versionObject.versionName);
        showProgressDialog();
    }
}
