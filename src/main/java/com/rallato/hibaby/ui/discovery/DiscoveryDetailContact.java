/*
 * Declares the contract between the article detail screen and its presenter: the presenter loads,
 * collects and comments on an article by id, and reports each success through the View callbacks.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalObject;

public class DiscoveryDetailContact {

    public interface Presenter{
        void getData(String id);
        void collect(String id, int status);
        void sendComment(String id, String content);
    }

    public interface View {
        void onGetDataSuccess(ArticalObject object);
        void onCollectSuccess(int status);
        void onSendCommentSuccess();
    }
}
