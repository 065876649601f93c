// Stand-in for the ImagePicker library's preview-and-delete screen (com.lzy.imagepicker.ui.ImagePreviewDelActivity).
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;

/** Delete drops the shown image; back returns the remaining list as RESULT_CODE_BACK / EXTRA_IMAGE_ITEMS. */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView delete = newBarText("Delete");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is removed at once here, while the library's activity first asks for
                // confirmation in a dialog.
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.isEmpty()) {
                    onBackPressed();
                    return;
                }
                mAdapter.notifyDataSetChanged();
                mCurrentPosition = mViewPager.getCurrentItem();
                updateTitle();
            }
        });
        ((LinearLayout) topBar).addView(delete);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }

    @Override
    public void onImageSingleTap() {
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
