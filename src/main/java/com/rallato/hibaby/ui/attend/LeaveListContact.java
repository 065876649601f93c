/*
 * Declares the calls between the leave-list screen and its presenter: the presenter loads pages
 * and revokes requests, and the view receives pages, revoke results and load failures.
 */
package com.rallato.hibaby.ui.attend;

import com.rallato.hibaby.bean.LeaveObject;

import java.util.ArrayList;

/**
 * 文件描述：请假
 */

public class LeaveListContact {
    public interface View {

        void onGetLeaveListSuccess(ArrayList<LeaveObject> list, boolean hasNextPage);

        void onRevokeSuccess(int position);

        void onGetLeaveListFail();
    }

    public interface Presenter {
        void getMyLeaveList(int pageIndex);

        void revoke(int position, int id);
    }
}
