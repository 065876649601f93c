package com.rallato.hibaby.ui.album.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class AlbumDeleteObject extends BaseObject {
    public String classId = "";

    public ArrayList<AlbumDayObject> pictureList;
}
