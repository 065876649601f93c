/*
 * Holds a time range's begin and end strings for VideoTimeItem.
 */
package com.rallato.hibaby.ui.video.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class VideoTimeObject extends BaseObject {
    public String beginTime;
    public String endTime;
}
