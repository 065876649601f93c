/*
 * Pairs the presenter call that asks for one page of articles for a keyword with the view
 * callbacks that receive that page or a failure.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.ArrayList;

public class DiscoverySearchListContact {
    public interface Presenter {
        void getData(String keyword,int page);
    }

    public interface View {

        /**
         * isNext tells the view whether a further page exists.
         */
        void onGetDataSuccess(ArrayList<ArticalObject> result, boolean isNext);

        void onGetDataFail();

    }
}
