// Stand-in for the ImagePicker library fork's image viewer screen (com.lzy.imagepicker.ui.ImagePreviewActivity).
package com.lzy.imagepicker.ui;

import android.view.View;

public class ImagePreviewActivity extends ImagePreviewBaseActivity {

    @Override
    public void onImageSingleTap() {
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
