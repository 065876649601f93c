/*
 * Shows one student who has not submitted the homework, as a name and a round avatar; the
 * separator view is bound, but setData leaves it alone.
 */
package com.rallato.hibaby.ui.homework.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;

@Layout(R.layout.item_expand_attend_sub)
public class UnSubmittedHomeworkItem extends AbstractItem<HomeworkObject> {

    @BindView(R.id.tvName)
    TextView mTextName;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.viewSparation)
    View viewSparation;

    public UnSubmittedHomeworkItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HomeworkObject item, int position) {
        // Last name first, then one space; a null part prints as "null".
        mTextName.setText(String.format("%s %s", item.studentLastName, item.studentName));
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, item.imgurl, ivImage);
    }
}
