/*
 * Binds one approval-list row for an entrustment. setData copies an EntrustmentObject's student,
 * class, time and parent fields into views that EntrustmentItem_ViewBinding has already looked up.
 * Text is built from string resources and the bean's split name fields, and both avatars load as
 * circles through GlideUtils.
 */
package com.rallato.hibaby.ui.approval.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.EntrustmentObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;

@Layout(R.layout.item_approval_entrustment)
public class EntrustmentItem extends AbstractItem<EntrustmentObject> {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivParentImage)
    ImageView ivParentImage;
    @BindView(R.id.tvParentName)
    TextView tvParentName;

    public EntrustmentItem(View convertView) {
        super(convertView);
    }

    @Override
    public void setData(EntrustmentObject obj, int position) {
        // Names are joined as last name, then given name, with one space: last name "X" and name
        // "Y" give "X Y". A null part prints as "null" through String.format.
        tvName.setText(String.format("%s %s", obj.studentLastName, obj.studentName));
        tvTime.setText(DateUtils.formatDateTotal(obj.createTime));
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, obj.imgurl, ivImage);
        tvClass.setText(obj.className);
        String authorizeName = String.format("%s %s", obj.authorizeLastName, obj.authorizeName);
        // The authorizer, time-span and pick-up templates are filled by String.format, so each
        // resource string must keep placeholders that match these arguments.
        String authorizerLine = String.format(itemView.getResources().getString(R.string.approval_entrustment_authorizer), authorizeName);
        String timeLine = String.format(itemView.getResources().getString(R.string.approval_entrustment_time), DateUtils.formatDateHalf(obj.babyBeginTime), DateUtils.formatDateHalf(obj.babyEndTime));
        String pickName = String.format("%s %s", obj.parentLastName, obj.parentName);
        String pickUpLine = String.format(itemView.getResources().getString(R.string.approval_entrustment_pick_up), "");
        // The content view shows the authorizer, time-span and pick-up text as three lines in that
        // order. The picker's own name goes separately into tvParentName under its own avatar.
        tvContent.setText(authorizerLine + '\n' + timeLine + '\n' + pickUpLine);
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, obj.parentImgurl, ivParentImage);
        tvParentName.setText(pickName);
    }
}
