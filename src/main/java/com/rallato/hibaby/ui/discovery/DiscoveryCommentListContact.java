/*
 * Pairs the two sides of the comment list screen: the view asks the presenter to load a page, post
 * or delete, and the presenter answers through the view callbacks.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;

import java.util.ArrayList;

public class DiscoveryCommentListContact {

    /**
     * P层接口
     */
    public interface Presenter {
        void getData(String articleId, int pageIndex);//获取评论列表

        void sendComment(String articleId, String content);//发表评论

        /**
         * position is passed back unchanged to onDeleteCommentSuccess.
         */
        void deleteComment(String commentId, int position);//删除评论
    }

    /**
     * V层接口
     */
    public interface View {
        void onGetDataSuccess(ArrayList<ArticalCommentObject> list, boolean hasNext);//获取数据返回

        void onGetDataFail();//获取数据失败

        void onSendCommentSuccess();//发表评论返回

        void onTotalCount(int total);//总条数

        void onDeleteCommentSuccess(int position);//删除评论
    }
}
