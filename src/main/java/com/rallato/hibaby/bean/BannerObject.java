/*
 * Holds a banner image and link with attendance counts; image and link default to empty and type
 * to 0.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class BannerObject extends BaseObject {
    public String bannerImg = "";
    public String adUrl = "";
    public int attendCount, leaveCount, checkOutCount, notAttendCount;
    public int type = 0;
}
