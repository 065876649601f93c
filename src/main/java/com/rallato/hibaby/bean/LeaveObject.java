/*
 * Holds a leave request with applicant, student, class and approver names, the leave period, and
 * the agreement and reply state. isReply derives the replied status from replyTime.
 */
package com.rallato.hibaby.bean;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;

public class LeaveObject extends BaseObject {
    public int id;
    public String applyId;
    public String applyName;
    public String applyLastName;
    public String leaveType;
    public String leaveTypeName;
    public String remark;
    public String imgurl;
    public String leaveBeginTime;
    public String leaveEndTime;
    public String leaveDays;
    public String className;
    public String classId;
    public String bossId;
    public String bossLastName;
    public String bossName;
    public String studentLastName;
    public String studentName;
    public String studentId;
    public String createTime;
    public String recallTime;
    public String replyTime;
    public int isAgree;
    public String schoolId;

    /**
     * True only when replyTime is non-null, non-empty and not "0000-00-00 00:00:00"; a zeroed
     * timestamp therefore counts as not replied.
     */
    public boolean isReply() {
        return !TextUtils.isEmpty(replyTime) && !"0000-00-00 00:00:00".equals(replyTime);
    }
}
