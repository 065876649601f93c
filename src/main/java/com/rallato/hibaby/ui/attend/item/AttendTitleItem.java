/*
 * Shows a section title row by setting tvName to the name of an AttendTitleObject.
 */
package com.rallato.hibaby.ui.attend.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.attend.object.AttendTitleObject;

@Layout(type = 0, value = R.layout.item_expand_attend_title)
public class AttendTitleItem extends AbstractItem<AttendTitleObject> {

    @BindView(R.id.tvName)
    TextView tvName;

    public AttendTitleItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(AttendTitleObject data, int position) {
        // Only text is written, so rebinding the row to another title simply replaces the name.
        tvName.setText(data.name);
    }
}
