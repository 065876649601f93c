/*
 * Declares the remind detail contract: the view gets the loaded detail and two success signals,
 * and the presenter loads, annotates or completes a remind by id.
 */
package com.rallato.hibaby.ui.remind;

import com.rallato.hibaby.bean.RemindObject;

public class RemindDetailContact {

    public interface View{

        void onGetDetailSuccess(RemindObject data);

        void onSendMessageSuccess();

        void onCompleteSuccess();
    }

    public interface Presenter{

        void getDetail(String id);

        void sendMessage(String id,String content);

        void complete(String id);
    }
}
