/*
 * Splash screen that gates startup on storage permission, then decides between login and a token
 * refresh. On API 17 and up, WRITE_EXTERNAL_STORAGE must be granted before navigateNext runs;
 * lower APIs go straight through. A logged-in user with a password set has the token refreshed
 * through SplashPresenter; the result either updates the stored user and opens HomeActivity, or
 * clears the user and opens LoginActivity. A denied permission opens a dialog offering settings,
 * then a second dialog offering settings or exit. The returnedFromSettings flag makes onResume
 * repeat the check after the user comes back from settings.
 */
package com.rallato.hibaby.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.login.LoginActivity;

@Layout(pageName = "闪屏页面", value = R.layout.activity_splash)
public class SplashActivity extends MVPBaseActivity<SplashPresenter> implements SplashContact.View {
    /**
     * Set just before the settings page is opened, and cleared in onResume before rechecking, so
     * later resumes do not trigger another check.
     */
    private boolean returnedFromSettings = false;//应用权限设置返回标识
    /**
     * The same request code is used for the permission request and for the settings activity
     * started for a result.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 1;//存储空间

    @Override
    protected void initData() {
        // SDK_INT greater than 16 means API 17 and up; lower versions skip the runtime request.
        if (Build.VERSION.SDK_INT > 16) {
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                navigateNext();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        } else {
            navigateNext();
        }
    }

    private void navigateNext() {
        // Both conditions must hold: a logged-in user whose isPassword is false is also sent to
        // login.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUser().isPassword) {
            mPresenter.refreshToken();
        } else {
            launchActivity(LoginActivity.class, true);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected SplashPresenter loadPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initData check, but only on the first resume after the settings page was
        // opened.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            if (Build.VERSION.SDK_INT > 16) {
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    navigateNext();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
                }
            } else {
                navigateNext();
            }
        }
    }

    @Override
    public void onRefreshTokenSuccess(UserObject user) {
        // Fields are copied onto the stored user object and then saved, so any field not listed
        // keeps its previous value. A null user (sent by the presenter on a network error) skips
        // the copy but still opens HomeActivity.
        if (user != null) {
            UserObject userBean = UserManager.getInstance().getUser();
            userBean.token = user.token;
            userBean.teacherId = user.teacherId;
            userBean.isActive = user.isActive;
            userBean.role = user.role;
            userBean.imgurl = user.imgurl;
            userBean.teacherName = user.teacherName;
            userBean.schoolId = user.schoolId;
            userBean.schoolName = user.schoolName;
            userBean.permissionList = user.permissionList;
            userBean.schoolCount = user.schoolCount;
            userBean.billBookId = user.billBookId;
            userBean.billBookName = user.billBookName;
            UserManager.getInstance().setUser(userBean);
        }
        launchActivity(HomeActivity.class, true);
    }

    @Override
    public void onRefreshTokenFail() {
        // The stored user is cleared before leaving for login, so navigateNext will not route to a
        // refresh next time.
        UserManager.getInstance().clearUser();
        launchActivity(LoginActivity.class, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // 如果请求被取消，则结果数组为空。
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 1、获取到权限，跳转下一页，执行对应操作
                navigateNext();
            } else {
                // 2、未获取到权限,弹框提示
                CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.permission_tips_storage), getResources().getString(R.string.permission_txt_cancle),
                        getResources().getString(R.string.permission_txt_setting));
                // Confirm opens this app's details page in system settings; the flag is set first
                // so onResume rechecks on return.
                dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack() {
                        returnedFromSettings = true;
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", "com.rallato.hibaby.teacher", null));
                        startActivity(intent);
                    }
                });
                // Cancel does not exit straight away; it escalates to the second dialog.
                dialog.setOnCancleClickListener(new CustomConfirmDialog.OnCancleClickListener() {
                    @Override
                    public void onCallBack() {
                        //退出应用弹窗
                        showPermissionExitDialog();
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmDialog");
            }
        }
    }

    /**
     * Last prompt before exit. Confirm opens settings again, this time with startActivityForResult
     * and the same request code; cancel finishes the activity.
     */
    private void showPermissionExitDialog() {
        CustomConfirmDialog dialog = CustomConfirmDialog.newInstance(getResources().getString(R.string.permission_tips_storage_again), getResources().getString(R.string.permission_txt_exit),
                getResources().getString(R.string.permission_txt_setting));
        dialog.setOnConfirmClickListener(new CustomConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onCallBack() {
                returnedFromSettings = true;
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", "com.rallato.hibaby.teacher", null));
                startActivityForResult(intent, REQUEST_PERMISSION_STORAGE);
            }
        });
        dialog.setOnCancleClickListener(new CustomConfirmDialog.OnCancleClickListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "CustomConfirmDialog");
    }
}
