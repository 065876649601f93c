/*
 * Declares the presenter request that loads one user by id, and the view callbacks for success or
 * failure.
 */
package com.rallato.hibaby.ui.contacts;

import com.rallato.hibaby.ui.contacts.object.ContactsUserObject;

public class UserInfoContact {

    public interface Presenter {
        void getData(String userId);
    }

    public interface View {
        void onGetDataSuccess(ContactsUserObject object);

        void onGetDataFail();
    }

}
