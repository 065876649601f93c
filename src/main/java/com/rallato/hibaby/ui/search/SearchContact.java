/*
 * Contract for typed, paged search: getData takes query, type and page; the view receives one page
 * with a haveMore flag, or a failure.
 */
package com.rallato.hibaby.ui.search;

import com.rallato.hibaby.bean.SearchResultObject;

import java.util.ArrayList;

public class SearchContact {

    public interface View {

        void onGetDataSuccess(ArrayList<SearchResultObject> list, boolean haveMore);

        void onGetDataFail();

    }

    public interface Presenter {

        void getData(String value, int type, int page);

    }

}
