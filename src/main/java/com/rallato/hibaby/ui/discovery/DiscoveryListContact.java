/*
 * Pairs the view callbacks for one page of a column's article list with the presenter call that
 * requests that page.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalObject;

import java.util.ArrayList;

public class DiscoveryListContact {
    public interface View {
        void onGetDataSuccess(ArrayList<ArticalObject> data, boolean hasNextPage);

        void onGetDataFail();
    }

    public interface Presenter {
        void getData(String columnId, int page);
    }
}
