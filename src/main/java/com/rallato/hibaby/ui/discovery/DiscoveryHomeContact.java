/*
 * Declares the discovery home screen's contract: the presenter's getData loads the article
 * columns, and the view receives them as a list.
 */
package com.rallato.hibaby.ui.discovery;

import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

import java.util.ArrayList;

public class DiscoveryHomeContact {

    public interface Presenter{
        void getData();
    }

    public interface View {
        void onGetDataSuccess(ArrayList<ArticalColumnObject> objects);
    }
}
