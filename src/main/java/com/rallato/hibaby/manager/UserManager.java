/*
 * Keeps the signed-in user and the IM user in memory and mirrors each as JSON in shared
 * preferences under "user" and "im_user". Each is restored from preferences on its first read, so
 * it survives a process restart. setUser binds push and rebuilds the permission map, and clearUser
 * logs out of IM, unregisters push and blanks the stored JSON. The id and name getters go through
 * getUser and return "" when no user is stored.
 */
package com.rallato.hibaby.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.IMUserObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.SPUtils;
import com.rallato.hibaby.common.widget.dialog.CustomAlertDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

/**
 * 用户信息管理单例
 */
public class UserManager {

    private static UserManager instance;
    /**
     * Maps each permission string to its 1-based position in the user's permissionList; the
     * permission checks read only the keys.
     */
    private HashMap<String, Integer> permissionMap;
    private IMUserObject imUser;

    private UserManager() {
        permissionMap = new HashMap<>();
    }

    /**
     * Lazy singleton, created on the first call; synchronized so that concurrent first calls share
     * one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    private UserObject user;

    /**
     * 保存用户对象
     *
     * @param user 用户对象
     */
    public void setUser(UserObject user) {
        // This tests the field rather than getUser, so after a restart with a stored but unread
        // user, the first setUser binds the push account again.
        if (this.user == null && user != null) {
            XGPushManager.bindAccount(MyApplication.getInstance(), user.teacherId);
            MyApplication.registPush();
        }

        // A null argument is ignored and leaves the current user in place; signing out goes
        // through clearUser.
        if (user == null)
            return;

        this.user = user;
        // Runs after the field is assigned, so the getUser calls inside loadPermissions see the
        // new user.
        loadPermissions();

        SPUtils.put(MyApplication.getInstance(), "user", GsonUtils.toJsonString(user));
    }

    /**
     * 获取用户对象
     *
     * @return 用户对象，未保存时为null
     */
    public UserObject getUser() {
        if (user != null)
            return user;

        // An empty string means no stored user; clearUser writes "" for this reason.
        String userJson = (String) SPUtils.get(MyApplication.getInstance(), "user", "");
        if (TextUtils.isEmpty(userJson))
            return null;

        // The parsed object is cached in the field, so later calls skip parsing.
        user = GsonUtils.parseJsonToBean(userJson, UserObject.class);
        return user;
    }

    /**
     * 获取幼儿园id
     *
     * @return 幼儿园id
     */
    public String getSchoolId() {
        // getUser assigns the field when it restores from preferences, so reading user directly
        // afterwards sees the restored object.
        if (getUser() != null)
            return user.schoolId;
        return "";
    }

    /**
     * 获取幼儿园名字
     *
     * @return 幼儿园名字
     */
    public String getSchoolName() {
        if (getUser() != null)
            return user.schoolName;
        return "";
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getUserId() {
        if (getUser() != null)
            return user.teacherId;
        return "";
    }

    /**
     * 获取记账本id
     *
     * @return 记账本id
     */
    public String getBookId() {
        if (getUser() != null)
            return user.billBookId;
        return "";
    }

    /**
     * 获取记账本名
     *
     * @return 记账本名
     */
    public String getBookName() {
        if (getUser() != null)
            return user.billBookName;
        return "";
    }

    /**
     * 获取用户token
     *
     * @return 用户token
     */
    public String getUserToken() {
        if (getUser() != null)
            return user.token;
        return "";
    }

    /**
     * 清除用户数据
     */
    public void clearUser() {
        FLog.e("==============", "clearUser");
        clearIMUser();
        MyApplication.unRegistPush();
        user = null;
        // Writes "" instead of removing the key; getUser treats an empty value as no user and
        // returns null.
        SPUtils.put(MyApplication.getInstance(), "user", "");
    }

    /**
     * 检查用户是否已经登录
     *
     * @return 是否已登录
     */
    public boolean isLogin() {
        // Logged in requires both a user and a non-empty token.
        return (getUser() != null && !TextUtils.isEmpty(user.token));
    }

    /**
     * 是否是幼儿园负责人
     *
     * @return 是否是负责人
     */
    public boolean isMaster() {
        if (getUser() != null)
            return user.role.equals("master");
        return false;
    }

    /**
     * 加载权限列表
     */
    private void loadPermissions() {
        // Cleared first so a previous user's permissions never remain; a missing list leaves the
        // map empty.
        permissionMap.clear();
        if(getUser() == null || getUser().permissionList == null)
            return;

        String[] pList = getUser().permissionList;
        // Example: ["a","b"] gives a→1, b→2; a duplicate name keeps the last index.
        for (int i = 1, len = pList.length; i <= len; i++) {
            permissionMap.put(pList[i - 1], i);
        }
    }

    /**
     * 是否有权限
     *
     * @param per 权限
     * @return 是否有
     */
    public boolean hasPermission(String per) {
        // 没有权限列表，重新加载一次
        if (permissionMap.isEmpty())
            loadPermissions();

        // An empty map can mean not yet loaded or no permissions at all, so each check of such a
        // user retries one load.
        return permissionMap.containsKey(per);
    }

    /**
     * 是否有权限，没有时弹出提示
     *
     * @param per   权限
     * @param alert 未使用
     * @return 是否有
     */
    public boolean hasPermission(String per, boolean alert, Activity activity) {
        if (permissionMap.isEmpty()) // 没有权限列表，重新加载一次
            loadPermissions();

        boolean ret;
        // The alert flag is never read; a denial always shows the dialog on the given activity's
        // fragment manager.
        if (permissionMap.containsKey(per))
            ret = true;
        else {
            CustomAlertDialog.newInstance(activity.getResources().getString(R.string.permission_dinied)).show(activity.getFragmentManager(), "customAlertDialog");
            ret = false;
        }

        return ret;
    }

    /**
     * 保存IM用户对象
     *
     * @param user IM用户对象
     */
    public void setIMUser(IMUserObject user) {
        // As with setUser, a null IM user is ignored.
        if (user == null)
            return;

        this.imUser = user;
        SPUtils.put(MyApplication.getInstance(), "im_user", GsonUtils.toJsonString(user));
    }

    /**
     * 获取IM用户对象
     *
     * @return IM用户对象，未保存时为null
     */
    public IMUserObject getIMUser() {
        if (imUser != null)
            return imUser;

        String userJson = (String) SPUtils.get(MyApplication.getInstance(), "im_user", "");
        if (TextUtils.isEmpty(userJson))
            return null;

        imUser = GsonUtils.parseJsonToBean(userJson, IMUserObject.class);
        return imUser;
    }

    /**
     * IM用户退出
     */
    public void clearIMUser() {
        imUser = null;
        // The logout result is ignored; local state is cleared before and after the call whatever
        // the outcome.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {}
            @Override
            public void onSuccess() {}
        });
        SPUtils.put(MyApplication.getInstance(), "im_user", "");
    }
}
