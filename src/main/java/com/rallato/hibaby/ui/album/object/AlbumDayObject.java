package com.rallato.hibaby.ui.album.object;

public class AlbumDayObject extends BaseAlbumObject {
    public String picDate = "";
    public String picUrl = "";
    public boolean isSelected = false;
    public int type = 0;
    public int status = 0;
    public String videoUrl;
    public AlbumDayObject() {
    }

    public AlbumDayObject(String picDate, String picUrl) {
        this.picDate = picDate;
        this.picUrl = picUrl;
    }
}
