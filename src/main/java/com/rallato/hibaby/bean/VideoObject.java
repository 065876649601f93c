/*
 * Describes one monitor device: address, serial code, channel, time window, image and a list of
 * VideoTimeObject entries. isActive and isAccess are local flags that start false.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.ui.video.object.VideoTimeObject;

import java.util.ArrayList;

public class VideoObject extends BaseObject {
    public int id;
    public String ip;
    public String snCode;
    public String name;
    public String imgurl;
    public int channelNo;
    public String beginTime;
    public String endTime;
    public String validateCode;
    public String markTime;

    public ArrayList<VideoTimeObject> timeList;

    public boolean isActive=false;
    public boolean isAccess=false;
}
