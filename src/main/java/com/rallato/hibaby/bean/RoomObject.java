/*
 * A room with an integer id and a roomName, both set by the constructor.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class RoomObject extends BaseObject {
    public int id;
    public String roomName;

    public RoomObject(int id, String roomName) {
        this.id = id;
        this.roomName = roomName;
    }
}
