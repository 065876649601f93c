/*
 * Fills one row of the activity list from an ActivitiesObject. It sets the title, content, author,
 * formatted creation time, an unread marker, student and parent counts, and a colored status line.
 * setData holds all of the logic.
 */
package com.rallato.hibaby.ui.activities.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;

@Layout(R.layout.item_activities)
public class ActivityItem extends AbstractItem<ActivitiesObject> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.ivType)
    ImageView ivType;

    @BindView(R.id.tvAuthor)
    TextView tvAuthor;

    @BindView(R.id.ivRead)
    ImageView ivRead;

    @BindView(R.id.tvBabyNum)
    TextView tvBabyNum;

    @BindView(R.id.tvParentNum)
    TextView tvParentNum;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    public ActivityItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ActivitiesObject object, int position) {
        tvTitle.setText(object.title);
        tvContent.setText(object.content);

        String author = tvAuthor.getContext().getResources().getString(R.string.notice_txt_author);
        // The author resource is a format string with one slot, filled with authorName.
        tvAuthor.setText(String.format(author, object.authorName));
        tvTime.setText(DateUtils.formatDateTotal(object.createTime));

        GlideUtils.loadImageView(ivType.getContext(), R.drawable.huodongtongzhi, ivType);
        // The unread marker is shown only while read is false.
        ivRead.setVisibility(object.read ? View.GONE : View.VISIBLE);

        String isEnable = itemView.getResources().getString(R.string.remind_txt_status);
        tvBabyNum.setText(String.format("* %d", object.studentCount));
        tvParentNum.setText(String.format("* %d", object.parentCount));
        // The parent count text is always set but is visible only when the activity counts
        // parents.
        tvParentNum.setVisibility(object.countParent ? View.VISIBLE : View.GONE);

        // 是否状态
        String isEnableid = itemView.getResources().getString(R.string.remind_tab_pending);
        // The pending label is the default; an expired activity switches to the expired label.
        if(object.isExpired){
            isEnableid = itemView.getResources().getString(R.string.remind_tab_expired);
        }

        // The status value is wrapped in braces so ColorPhrase, using "{}" as the separator,
        // colors it apart from the label. The value is orange while pending and gray once expired;
        // the label is always gray.
        String statusStr = String.format("%s: {%s}", isEnable, isEnableid);
        CharSequence cs = ColorPhrase.from(statusStr)
                .withSeparator("{}")
                .innerColor(itemView.getResources().getColor(object.isExpired ? R.color.color_999999 : R.color.color_orange))
                .outerColor(itemView.getResources().getColor(R.color.color_999999))
                .format();
        tvStatus.setText(cs);
    }
}
