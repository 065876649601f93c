// Stand-in for the Tencent IM SDK (imsdk) TIMManager: login state and each user's conversations, kept in memory.
package com.tencent.imsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds all state in memory: init only keeps the config, login accepts any non-empty identifier
 * and signature without checking them, and background, foreground and push settings are only
 * stored. Conversations are kept per logged-in user and keyed by type and peer in the order they
 * were created. With nobody logged in, the list is empty, deleteConversation gives false and no
 * map is kept.
 */
public class TIMManager {

    /** Error code for calls that need a logged-in user. */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, LinkedHashMap<String, TIMConversation>> conversations = new HashMap<>();
    private TIMSdkConfig config;
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushToken offlinePushToken;
    private TIMBackgroundParam backgroundParam;
    private String loginUser = "";
    private boolean background;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.config = config;
        return config != null;
    }

    public synchronized void login(String identifier, String userSig, TIMCallBack callBack) {
        if (config == null) {
            callBack.onError(6013, "sdk not initialized");
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            callBack.onError(6017, "invalid identifier or user sig");
        } else {
            loginUser = identifier;
            callBack.onSuccess();
        }
    }

    public synchronized void logout(TIMCallBack callBack) {
        if (TextUtils.isEmpty(loginUser)) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        loginUser = "";
        callBack.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        if (TextUtils.isEmpty(loginUser)) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        backgroundParam = param;
        background = true;
        callBack.onSuccess();
    }

    public synchronized void doForeground(TIMCallBack callBack) {
        if (TextUtils.isEmpty(loginUser)) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        background = false;
        callBack.onSuccess();
    }

    public synchronized void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** Keeps the logged-in user's offline push token. */
    public synchronized void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        if (TextUtils.isEmpty(loginUser)) {
            callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        offlinePushToken = token;
        callBack.onSuccess();
    }

    /** The logged-in user's conversations, oldest first; empty when nobody is logged in. */
    public synchronized List<TIMConversation> getConversationList() {
        return new ArrayList<>(userConversations().values());
    }

    /** The logged-in user's conversation with the peer, made on first use; null when nobody is logged in. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        if (TextUtils.isEmpty(loginUser)) {
            return null;
        }
        LinkedHashMap<String, TIMConversation> map = userConversations();
        TIMConversation conversation = map.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            map.put(type + "/" + peer, conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return userConversations().remove(type + "/" + peer) != null;
    }

    private LinkedHashMap<String, TIMConversation> userConversations() {
        LinkedHashMap<String, TIMConversation> map = conversations.get(loginUser);
        if (map == null) {
            map = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(loginUser)) {
                conversations.put(loginUser, map);
            }
        }
        return map;
    }
}
