/*
 * Contract for the home search screen: getType fetches category options and search sends one query
 * across all categories. The view gets the options, grouped results or a search failure; getType
 * has no failure callback.
 */
package com.rallato.hibaby.ui.search;

import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.SearchObject;

import java.util.ArrayList;

public class SearchHomeContact {

    public interface View {

        void onGetTypeSuccess(ArrayList<OptionObject> list);

        void onSearchSuccess(ArrayList<SearchObject> list);

        void onSearchFail();

    }

    public interface Presenter {

        void getType();

        void search(String value);
    }
}
