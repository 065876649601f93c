/*
 * String codes for remotely controlled permissions, grouped by prefix. MENU_ codes stand for
 * top-level menus and SUB_MENU_ codes for entries inside a menu. The rest stand for edit,
 * approval, binding and statistics actions within features. Only the string values carry meaning:
 * renaming a constant changes nothing at runtime, while editing a value changes the code it stands
 * for.
 */
package com.rallato.hibaby.common.constant;

/**
 * 云控使用的常量类
 */
public class PermissionConstant {

    /**
     * Menu codes do not share one suffix: most end in _menu, but some end in _app, so each value
     * must be copied exactly rather than built from a pattern.
     */
    public static final String MENU_CONTACTS = "address_book_menu";//通讯录

    public static final String MENU_CLASS_MANAGE = "class_menu";//班级管理

    public static final String MENU_DYNAMIC = "class_moment_app";//家园动态

    public static final String MENU_NEWS = "press_notice_menu";//校园新闻

    public static final String MENU_SCHOOL = "introduction_menu";//学校简介

    public static final String MENU_ALBUM = "class_album_app";//小程序相册

    public static final String MENU_GROWTH = "growth_manual_app";//小程序成长册

    public static final String MENU_RECIPE = "baby_food_menu";//每周食谱

    public static final String MENU_PLAN = "week_plan_menu";//班级周计划

    public static final String MENU_HOMEWORK = "homework_menu";//班级作业

    /**
     * Code for the emergency attendance menu, listed without a note.
     */
    public static final String MENU_EMERGENCY_ATTENDANCE = "attendance_ad_menu";

    public static final String MENU_MY_ATTENDANCE = "my_attendance_menu";//我的考勤

    public static final String MENU_EMPLOYEE_ATTENDANCE = "workers_attendance_menu";//员工考勤

    public static final String MENU_CLASS_ATTEND = "class_attendance_menu";//班级考勤

    public static final String MENU_BUS = "school_bus_menu";//校车

    public static final String MENU_BILL = "bill_menu";//校园账单

    public static final String MENU_PAY = "pay_info_menu";//校园缴费

    public static final String MENU_REMIND = "remind_menu";//校园提醒

    public static final String MENU_COST = "cost_record_menu";//消费记录

    public static final String MENU_CLASS_NOTICE = "class_info_menu";//班级通知

    public static final String MENU_ACTIVITY = "event_info_menu";//活动通知

    public static final String MENU_APPROVAL = "approval_follow_menu";//委托关注

    public static final String MENU_LEAVE = "leave_menu";//请假

    public static final String MENU_HEALTH = "baby_health_app";//查看小程序

    public static final String MENU_CAMERA = "baby_online_menu";//云监控

    /**
     * Sub-menu codes take the parent menu code without "_menu", then add the entry name and
     * "_submenu". For example, MENU_APPROVAL "approval_follow_menu" gives
     * "approval_follow_follow_submenu" here.
     */
    public static final String SUB_MENU_NOTE = "approval_follow_follow_submenu";//关注

    public static final String SUB_MENU_ENTRUST = "approval_follow_authorized_pick_up_submenu";//委托

    /**
     * These two split MENU_NEWS "press_notice_menu" into its notice and press entries.
     */
    public static final String SUB_MENU_SYSTEM_NOTICE = "press_notice_notice_submenu";//系统通知

    public static final String SUB_MENU_NEWS = "press_notice_press_submenu";//校园新闻

    /**
     * Leave entries for employees and students also sit under the approval_follow_ menu.
     */
    public static final String SUB_MENU_LEAVE_EMPLOYEE = "approval_follow_teacher_leave_submenu";

    public static final String SUB_MENU_LEAVE_STUDENT = "approval_follow_student_leave_submenu";

    /**
     * Action-level codes start here; they follow no common prefix or suffix.
     */
    public static final String CLASS_CLASS_EDIT = "class_update";//班级管理编辑

    public static final String CLASS_PARENT_BIND_CARD = "parent_card_blind";//明确是否可以绑卡

    public static final String CLASS_PARENT_CAMERA_EDIT = "open_permission_babyonline";//是否有给家长开权限

    /**
     * Separate from CLASS_PARENT_CAMERA_EDIT; the two values are distinct codes.
     */
    public static final String CAMERA_EDIT = "monitor_open";

    public static final String DYNAMIC_EDIT = "moment_update";//家园动态更新

    public static final String NOTICE_CLASS_EDIT = "info_common_add";//班级通知编辑权限

    public static final String NOTICE_ACTIVITY_EDIT = "info_event_add";//活动通知编辑权限

    public static final String NOTICE_PAY_EDIT = "info_pay_add";//支付通知编辑权限

    public static final String RECIPE_EDIT = "food_week_update";//每周食谱编辑权限

    public static final String PLAN_EDIT = "week_schedule_update";//每周计划编辑权限

    public static final String HOMEWORK_EDIT = "homework_add";//作业编辑权限

    public static final String CLASS_GRADE_EDIT = "grade_update";//年级编辑权限

    public static final String SCHOOL_EDIT = "school_update";//学校编辑权限

    public static final String APPROVAL_TEACHER = "teacher_leave_update";//员工点评权限

    public static final String APPROVAL_STUDENT = "student_leave_update";//学生点评权限

    public static final String APPROVAL_NOTE = "teacher_remind_update";//提醒权限

    public static final String SCHOOL_STATICS = "visit_home_page_total";//主页统计权限

    public static final String CLASS_CLASS_RELATION_TEACHER = "class_relation_teacher";//关联教师权限

    public static final String CLASS_STUDENT_EDIT = "student_parent_update";//学生与家长管理

    /**
     * Code for adding a school bill, listed without a note.
     */
    public static final String BILL_ADD_SCHOOL = "add_school_bill";

    /**
     * Code for adding a teacher leave record; differs from the teacher_leave_update approval code.
     */
    public static final String LEAVE_EDIT = "teacher_leave_add";
}
