/*
 * Keeps up to ten recent search terms, newest first, stored as a JSON list under "search_history"
 * in shared preferences. Every method first loads the list into memory once, then edits the
 * in-memory copy and writes the whole list back.
 */
package com.rallato.hibaby.manager;

import android.text.TextUtils;

import com.rallato.hibaby.common.MyApplication;
import com.rallato.hibaby.common.utils.GsonUtils;
import com.rallato.hibaby.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private static SearchHistoryManager instance;

    public static synchronized SearchHistoryManager getInstance() {

        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    private ArrayList<String> historyList;

    /**
     * A repeated term moves to the front instead of appearing twice: [a, b, c] plus b becomes [b,
     * a, c]. An eleventh entry pushes out the one at index 10, the oldest.
     */
    public void addHistory(String key) {
        loadHistory();
        int index = -1;
        for (int i = 0; i < historyList.size(); i++) {
            if (key.equals(historyList.get(i))) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            historyList.remove(index);
        }
        historyList.add(0, key);
        if (historyList.size() > 10) {
            historyList.remove(10);
        }
        SPUtils.put(MyApplication.getInstance(), "search_history", GsonUtils.toJsonString(historyList));
    }

    /**
     * Positions at or beyond the list size are ignored, but the list is still written back.
     */
    public void removeHistory(int position) {
        loadHistory();
        if (historyList.size() > position) {
            historyList.remove(position);
        }
        SPUtils.put(MyApplication.getInstance(), "search_history", GsonUtils.toJsonString(historyList));
    }

    public void removeAll() {
        loadHistory();
        historyList.clear();
        SPUtils.put(MyApplication.getInstance(), "search_history", "");
    }


    /**
     * Returns the live list, so edits by the caller change what this manager holds without being
     * saved.
     */
    public ArrayList<String> getHistoryList() {
        loadHistory();
        return historyList;
    }

    private void loadHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
            String historyString = (String) SPUtils.get(MyApplication.getInstance(), "search_history", "");
            if (!TextUtils.isEmpty(historyString)) {
                List<String> list = GsonUtils.GsonToList(historyString, String.class);
                if (list != null) {
                    historyList.addAll(list);
                }
            }
        }
    }

}
