/*
 * Pairs the presenter call that starts a keyword search with the view callback that receives the
 * flattened result list.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.common.adapter.IType;

import java.util.List;

public class SearchContactsContact {
    public interface Presenter{
        void getData(String keyword);
    }

    public interface View{
        void onGetDataSuccess(List<IType> data);



    }
}
