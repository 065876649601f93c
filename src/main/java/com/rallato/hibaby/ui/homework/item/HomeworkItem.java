/*
 * Fills one row of a homework list with the teacher's name, the creation time, the title or
 * content, a styled submission count and a round avatar. HomeworkItem_ViewBinding fills the view
 * fields before setData runs. setData overwrites every text view it uses on each bind, so a
 * recycled row keeps no old text. The host's callback object arrives through setExcessiveObj and
 * is held in excessiveListener.
 */
package com.rallato.hibaby.ui.homework.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.lzy.imagepicker.ImagePicker;

@Layout(R.layout.item_homework)
public class HomeworkItem extends AbstractItem<HomeworkObject> {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;

    /**
     * Set only by setExcessiveObj and null until then.
     */
    private OnExcessiveListener excessiveListener;

    public HomeworkItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(HomeworkObject item, int position) {
        // Last name first, then one space; String.format prints a null part as "null".
        tvName.setText(String.format("%s %s", item.teacherLastName, item.teacherName));
        tvTime.setText(DateUtils.formatDateTotal(item.createTime));
        // A non-empty title wins, and an empty or null title falls back to content; for example
        // title "" and content "Read page 5" shows "Read page 5".
        tvContent.setText(TextUtils.isEmpty(item.title) ? item.content : item.title);

        // The string resource is filled with submit and then total, and the result goes to
        // ColorPhrase with "{}" as separator and two colors to build the styled text.
        final CharSequence cs_count = ColorPhrase.from(String.format(itemView.getResources()
                .getString(R.string.homework_txt_submitted_count), item.submit, item.total))
                .withSeparator("{}")
                .innerColor(itemView.getResources().getColor(R.color.color_light_green))
                .outerColor(itemView.getResources().getColor(R.color.color_999999))
                .format();
        tvSubmitCount.setText(cs_count);
        GlideUtils.loadCircleImage(ivLogo.getContext(), R.drawable.morentouxiang_circle, item.imgurl, ivLogo);

        // The image grid is hidden on every bind of this row type.
        rvImages.setVisibility(View.GONE);
    }

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        // excessiveObj must implement OnExcessiveListener or the cast throws ClassCastException;
        // null passes the cast and leaves the field null.
        excessiveListener = (OnExcessiveListener) excessiveObj;
    }

    /**
     * Callbacks the host hands in through setExcessiveObj.
     */
    public interface OnExcessiveListener {
        void onDetailClick(HomeworkObject homework, View itemView, int position);
        void onDeleteClick(HomeworkObject homework, View itemView, int position);

        ImagePicker getImagePicker();
    }
}
