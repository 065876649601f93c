// Stand-in for the Tencent IM SDK (imsdk) manager.BaseManager: whether a user is logged in.
package com.tencent.imsdk.manager;

import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;

public class BaseManager {

    private static final BaseManager INSTANCE = new BaseManager();

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogined() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }
}
