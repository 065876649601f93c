/*
 * Integer codes grouped into nested classes by feature: person, push message, notice, plan,
 * recipe, bill, book, approval, search, attendance and leave. Numbers are distinct within each
 * group but repeat across groups, so a code means something only together with its group. The
 * nested classes are inner classes, which Java allows here because every field is a compile-time
 * constant.
 */
package com.rallato.hibaby.common.constant;

/**
 * 本地需要使用的值
 */
public class TypeConstant {

    public class TYPE_PERSON {
        /**
         * 0X01 and 0X02 are hexadecimal forms of 1 and 2; TITLE takes 0, so it never equals either
         * person type.
         */
        public static final int TEACHER = 0X01;
        public static final int STUDENT = 0X02;
        public static final int TITLE = 0;
    }

    /**
     * Push codes run consecutively from 1 to 15 with no gaps.
     */
    public class TYPE_PUSH {
        public static final int CLASS = 1;
        public static final int PAY = 2;
        public static final int ACTIVITIES = 3;
        public static final int ATTEND = 4;
        public static final int SYSTEM_NOTICE = 5;
        public static final int OTHER_DEVICE_LOGIN = 6;
        public static final int ENTRUSTMENT = 7;
        public static final int ATTENTION = 8;
        public static final int LEAVE_STUDENT = 9;
        public static final int LEAVE_TEACHER = 10;
        public static final int NEWS = 11;
        public static final int APPROVAL_STUDENT = 12;
        public static final int APPROVAL_TEACHER = 13;
        public static final int HOMEWORK = 14;
        public static final int MEDICINE = 15;
    }

    public class TYPE_NOTICE {
        public static final int SYSTME = 1;//系统通知

        public static final int CLASS = 2;//班级通知

        public static final int PAY = 3;//缴费通知

        public static final int NEWS = 4;//新闻通知
    }

    /**
     * Plan and recipe groups share the same values, IMAGE 1 and TEXT 2, though they are separate
     * groups.
     */
    public class TYPE_PLAN {
        public static final int IMAGE = 1;//图片

        public static final int TEXT = 2;//图文

    }

    public class TYPE_RECIPE {
        public static final int IMAGE = 1;//图片

        public static final int TEXT = 2;//图文

    }

    public class TYPE_BILL {
        /**
         * Uses 0, so it stays apart from the two bill kinds 1 and 2.
         */
        public static final int ALL = 0;

        public static final int INCOME = 1;//收入

        public static final int EXPEND = 2;//开支
    }

    public class TYPE_BILL_BOOK {
        public static final int SCHOOL_BOOK = 1;//圈子账本

        public static final int PRIVATE_BOOK = 2;//个人账本
    }

    public class TYPE_APPROVAL {
        public static final int ENTRUSTMENT = 1;//委托

        public static final int ATTENTION = 2;//关注

        public static final int LEAVE_STUDENT = 3;//请假

        public static final int LEAVE_TEACHER = 4;//休假
    }

    public class TYPE_SEARCH {
        public static final int STUDENT = 1;//学生
        public static final int NOTICE_CLASS = 2;//班级通知
        public static final int NOTICE_ACTIVITIES = 3;//活动通知
        public static final int NOTICE_PAY = 4;//支付通知
        public static final int NEWS = 5;//新闻
        /**
         * TITLE and MORE are negative, so they never equal the content codes 1 to 5.
         */
        public static final int TITLE = -2;//头部标题
        public static final int MORE = -1;//更多内容
    }

    /**
     * Not the same group as TYPE_ATTENDANCE: TEACHER is 1 here and 8 there.
     */
    public class TYPE_ATTEND {

        public static final int TEACHER = 1;//教师
        public static final int MINE = 2;//自己
        public static final int STUDENT = 3;//学生
    }

    /**
     * Attendance source codes run from 1 to 10 without gaps.
     */
    public class TYPE_ATTENDANCE {
        public static final int TIMECARD = 1;

        public static final int SCAN = 2;

        public static final int EMERGENCY_SCAN = 3;

        public static final int EMERGENCY_TIMECARD = 4;

        public static final int ENTRUST_TIMECARD = 5;

        public static final int ENTRUST_EMERGENCY = 6;

        public static final int BACKGROUND = 7;

        public static final int TEACHER = 8;

        public static final int SCHOOL_BUS = 9;

        public static final int ENTRUST_SCHOOL_BUS = 10;
    }

    /**
     * Leave codes run from 1 to 6, and UNKOWN takes the last value.
     */
    public class TYPE_LEAVE {
        public static final int TEACHER = 1;

        public static final int TEACHER_HISTORY = 2;

        public static final int STUDENT = 3;

        public static final int STUDENT_HISTORY = 4;

        public static final int APPLY_HISTORY = 5;

        public static final int UNKOWN = 6;

    }
}
