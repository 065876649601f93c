package com.rallato.hibaby.ui.album.object;

import com.rallato.hibaby.common.bean.BaseObject;

public class BaseAlbumObject extends BaseObject {
    public int childCount = 0;
    public int childIndex = -1;
}
