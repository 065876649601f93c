/*
 * Declares the contract between the leave-approval list screen and its presenter: paged loading by
 * type, and replying to one leave entry, with the row position echoed back on success.
 */
package com.rallato.hibaby.ui.approval;

import com.rallato.hibaby.bean.LeaveObject;

import java.util.ArrayList;

public class LeaveApprovalContact {
    public interface View{
        void onGetDataSuccess(ArrayList<LeaveObject> leaveList, boolean hasNextPage);
        void onGetDataFail();
        void onRepySuccess(int position, int isAgree);
    }
    public interface Presenter{
        void getData(int page, int type);
        void getTeacherLeave(int page);
        void getStudentLeave(int page);
        void reply(int position, int leaveId, int isAgree, int type);
    }
}
