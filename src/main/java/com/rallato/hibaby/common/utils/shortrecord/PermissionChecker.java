/*
 * Checks an activity's camera, microphone and external-storage write permissions and asks for any
 * that are missing. checkPermission() collects the ungranted ones through addIfNotGranted(),
 * builds a message from their labels and requests them, sometimes only after a confirmation
 * dialog. The activity must forward its permission callback to onRequestPermissionsResult(), which
 * matches the shared request code, checks the outcome with verifyPermissions() and shows a toast
 * when any permission was refused.
 */
package com.rallato.hibaby.common.utils.shortrecord;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {
    /**
     * Request code passed to requestPermissions(); onRequestPermissionsResult() ignores callbacks
     * that carry any other code.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private Activity activity;

    public PermissionChecker(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns true only when grantResults is non-empty and every entry is PERMISSION_GRANTED, so
     * an empty result array counts as a refusal.
     */
    public boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when all three permissions are already granted. False means a dialog or
     * request was started, and its outcome arrives later through onRequestPermissionsResult().
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkPermission() {
        boolean flag = true;
        final List<String> requestPermissions = new ArrayList<>();
        List<String> permissionsTip = new ArrayList<>();
        String msg;

        if(!addIfNotGranted(requestPermissions,Manifest.permission.CAMERA)){
            flag = false;
            permissionsTip.add(MyApplication.getInstance().getResources().getString(R.string.permission_video_camera));
        }
        if(!addIfNotGranted(requestPermissions,Manifest.permission.RECORD_AUDIO)){
            flag = false;
            permissionsTip.add(MyApplication.getInstance().getResources().getString(R.string.permission_video_microphone));
        }
        if(!addIfNotGranted(requestPermissions,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            flag = false;
            permissionsTip.add(MyApplication.getInstance().getResources().getString(R.string.permission_video_write_storage));
        }

        if(permissionsTip.size() > 0){
            // Only the first label fills the format string; any others are appended after commas,
            // so with camera and storage missing the text is the formatted camera sentence
            // followed by ", " and the storage label.
            msg = String.format(MyApplication.getInstance().getResources().getString(R.string.permission_video_access),permissionsTip.get(0));
            for(int i = 1 ;i < permissionsTip.size();i++){
                msg += ", " + permissionsTip.get(i);
            }
               // Only the first missing permission is checked for a rationale. When that check
               // returns false, the dialog is shown and the request waits for its positive button;
               // otherwise the request goes out at once.
               if(!activity.shouldShowRequestPermissionRationale(requestPermissions.get(0))){
                showPermissionDialog(msg, new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]),REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    }
                });
            }else{
                activity.requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]),REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        }
        return flag;
    }

    private void showPermissionDialog(String msg,DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.login_btn_confirm,listener)
                .setNegativeButton(R.string.login_btn_cancle,null)
                .create()
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addIfNotGranted(List<String> list, String permission){
        boolean flag = true;
        // The permission is added only when it is not granted, so the list keeps the same order as
        // the labels collected in checkPermission().
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            list.add(permission);
        }
        return flag;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            if (!verifyPermissions(grantResults)) {
                ToastUtils.show(activity,R.string.permission_video_denied);
            }
        }
    }
}
