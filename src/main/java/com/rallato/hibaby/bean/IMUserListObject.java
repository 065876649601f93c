/*
 * Wraps a list of IMUser records from the chat UI kit together with a time string.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;
import com.tencent.qcloud.tim.uikit.db.IMUser;

import java.util.ArrayList;

public class IMUserListObject extends BaseObject {
    public ArrayList<IMUser> list;
    public String time;
}
