package com.rallato.hibaby.ui.album.object;

import com.rallato.hibaby.common.bean.BaseObject;

import java.util.ArrayList;

public class AlbumGradeObject extends BaseObject {
    public int id;
    public String gradeName;
    public String schoolId;
    public String createId;
    public ArrayList<AlbumClassObject> classes;
}
