package com.rallato.hibaby.ui.album.object;

public class AlbumClassObject extends BaseAlbumObject {
    public String id ;
    public String className;        //班级名称
    public int classMax;            //班级容量
    public int account;
    public int gradeId;
    public String gradeName;
    public int picNumber;
    public String picUrl ;

}
