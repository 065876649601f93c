/*
 * Renders one student row with a circular avatar, the student's name, a status icon, and a line
 * with the date of the latest record.
 */
package com.rallato.hibaby.ui.growth.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;

/**
 * Describe: 成长档案学生列表
 */
@Layout(R.layout.item_growth_student)
public class GrowthStudentItem extends AbstractItem<GrowthStudentObject> {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;

    public GrowthStudentItem(View view) {
        super(view);
    }

    @Override
    public void setData(GrowthStudentObject object, int position) {
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, object.imgurl, ivImage);
        tvName.setText(object.getStudentName());
        // The status icon shows only for students whose isActive is false.
        ivStatus.setVisibility(object.isActive ? View.GONE : View.VISIBLE);
        // An empty createTime shows the no-record text. Otherwise the latest-record format string
        // is filled through String.format with the date from DateUtils.formatDate, so that string
        // needs one format specifier.
        tvTime.setText(TextUtils.isEmpty(object.createTime) ? tvTime.getResources().getString(R.string.growth_txt_no_record) :
                String.format(tvTime.getResources().getString(R.string.growth_txt_latest_record), DateUtils.formatDate(object.createTime)));
    }
}
