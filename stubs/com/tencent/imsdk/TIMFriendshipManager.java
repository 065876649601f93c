// Stand-in for the Tencent IM SDK (imsdk) TIMFriendshipManager: the logged-in user's profile fields, kept in memory.
package com.tencent.imsdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Merges the given fields into an in-memory map kept per logged-in user, and fails with the
 * not-logged-in code when nobody is logged in.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, HashMap<String, Object>> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public synchronized void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(user)) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        HashMap<String, Object> kept = profiles.get(user);
        if (kept == null) {
            kept = new HashMap<>();
            profiles.put(user, kept);
        }
        kept.putAll(profile);
        callBack.onSuccess();
    }
}
