/*
 * Groups the VideoObject monitors that belong to one room, given by id and name.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class VideoClassObject extends BaseObject {
    public int roomId;
    public String roomName;

    public ArrayList<VideoObject> monitors;
}
