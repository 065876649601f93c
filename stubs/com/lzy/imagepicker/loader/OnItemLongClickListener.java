// Stand-in for the ImagePicker library fork's long-press callback (com.lzy.imagepicker.loader.OnItemLongClickListener).
package com.lzy.imagepicker.loader;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(Object item, View view, int position);
}
