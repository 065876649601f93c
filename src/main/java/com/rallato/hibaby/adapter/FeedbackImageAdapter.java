package com.rallato.hibaby.adapter;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Picked-image grid of the forms that attach up to 9 images: the add-image grid with its limit
 * at the image picker's 9.
 */
public class FeedbackImageAdapter extends DynamicAddImageAdapter {

    public FeedbackImageAdapter(List<ImageItem> images) {
        super(images);
        setLimitSize(9);
    }
}
