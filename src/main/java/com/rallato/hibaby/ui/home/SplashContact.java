/*
 * Contract for the splash screen: the presenter refreshes the token, and the view receives success
 * or failure.
 */
package com.rallato.hibaby.ui.home;

import com.rallato.hibaby.bean.UserObject;

public class SplashContact {
    public interface Presenter {

        void refreshToken();

    }

    public interface View {
        void onRefreshTokenSuccess(UserObject user);

        void onRefreshTokenFail();
    }
}
