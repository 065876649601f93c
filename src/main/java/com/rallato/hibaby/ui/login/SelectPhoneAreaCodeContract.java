/*
 * Groups the model, view and presenter interfaces of the area code screen; the activity and
 * presenter in this package implement View and Presenter.
 */
package com.rallato.hibaby.ui.login;

import com.rallato.hibaby.bean.PhoneAreaCode;

import java.util.List;

public class SelectPhoneAreaCodeContract {


    public interface Model {
        List<PhoneAreaCode> getPhoneCodeList();

        List<PhoneAreaCode> sortPhoneCodeList(List<PhoneAreaCode> list);
    }

    public interface View {

        void showPhoneCodeList(List<PhoneAreaCode> list);

    }

    public interface Presenter {
        void getPhoneCodeList();

        void sortPhoneCodeList();

    }
}
