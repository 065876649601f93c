/*
 * Defines the int codes that identify events carried in MyEvent.enventType, one constant per kind
 * of change (user, school, bill book, album, bus, upgrade and so on) that parts of the app
 * announce to each other.
 */
package com.rallato.hibaby.common.eventbus;

/*
  *事件类型
 */
public class EventType {
    /**
     * Values are hexadecimal, so UPDATE_VIDEO at 0x10 is 16, not 10, and no constant takes 10
     * through 15; the ALBUM_* codes (0x23 to 0x26) are higher than BUS_* and UPGRADE_PROGRESS
     * (0x20 to 0x22) though written before them. A new constant needs a value no other one has,
     * since the int alone tells events apart.
     */
    public static final int UPDATE_TEACHER_INFO = 0x1;
    public static final int CHANGE_SCHOOL = 0x2;
    public static final int CHANGE_LANGUAGE = 0x3;
    public static final int UPDATE_SCHOOL_INFO = 0x4;
    public static final int UPDATE_STUDENT_INFO = 0x5;
    public static final int UPDATE_PARENT_INFO = 0x6;
    public static final int UPDATE_LEAVE = 0x7;
    public static final int OTHER_DEVICE_LOGIN = 0x8;
    public static final int UPDATE_PAYMENT = 0x9;
    public static final int UPDATE_VIDEO = 0x10;
    public static final int STATISTIC_SELECT = 0x11;
    public static final int MENU_ORDER = 0x12;

    /**
     * im登录成功
     */
    public static final int IM_LOGIN_SUCCESS = 0x13;
    /**
     * im用户过期
     */
    public static final int IM_USER_EXPIRED = 0x14;
    /**
     * im需要更新用户名
     */
    public static final int IM_USER_NEED_UPDATE = 0x15;
    /**
     * 存在提醒未读,则更新消息列表
     */
    public static final int REMIND_UPDATE = 0x16;
    public static final int BOOK_UPDATE = 0x17;
    /**
     * 点击关联了账本的签到或缴费记录，切换到账本
     */
    public static final int BOOK_CHANGE = 0x18;

    /**
     * 账单本异常，需检查账本
     */
    public static final int BOOK_ABNORMAL = 0x19;

    public static final int ALBUM_DELETE_PICTURE = 0x23;
    public static final int ALBUM_DELETE_VIDEO = 0x24;
    public static final int ALBUM_DOWNLOAD_UPDATE = 0x25;
    public static final int ALBUM_DOWNLOAD_PAUSE = 0x26;

    /**
     * 修改线路发车状态
     */
    public static final int BUS_START_STOP = 0x20;
    /**
     * 修改线路位置
     */
    public static final int BUS_UPDATE = 0x21;

    /**
     * app升级进度
     */
    public static final int UPGRADE_PROGRESS = 0x22;

}
