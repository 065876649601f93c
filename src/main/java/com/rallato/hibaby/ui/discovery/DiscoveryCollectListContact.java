/*
 * Contract for the collected-articles screen: the presenter loads pages and removes collections,
 * and the view receives page results, failures and removals.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.ArrayList;

public class DiscoveryCollectListContact {
    public interface View {
        void onGetDataSuccess(ArrayList<ArticalObject> articalObjects, boolean isNext);

        void onGetDataFail();

        void onDeleteCollectSuccess(int position);
    }

    public interface Presenter {
        void getData(int page);

        void deleteCollect(String artId, int currentPosition);
    }
}
