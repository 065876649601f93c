/*
 * Binds one NoticeObject into a list row. setData takes the type icon and the author line's
 * visibility from an int supplied by an optional listener. It then fills the title, the
 * HTML-stripped content, the formatted time, an unread marker and the author line. The listener
 * arrives through setExcessiveObj, so it must be set before setData for any type other than the
 * default 1 to apply.
 */
package com.rallato.hibaby.ui.news.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.H5Utils;

@Layout(R.layout.item_notice)
public class NewsItem extends AbstractItem<NoticeObject> {
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.ivRead)
    ImageView ivRead;

    /**
     * Stays null until setExcessiveObj runs, and while it is null every row is bound as type 1.
     */
    private OnExcessiveListener excessiveListener;

    public NewsItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(NoticeObject data, int position) {
        // Reset to visible first because rows are reused. Types 1 and 4 hide the author, so
        // without this reset a row last bound as one of those would stay hidden when rebound as
        // type 2 or 3.
        tvAuthor.setVisibility(View.VISIBLE);
        int type;
        if (excessiveListener != null)
            type = excessiveListener.getType();
        else
            type = 1;
        int resId = R.drawable.xitonggonggao;
        // A type outside 1 to 4 matches no case, so it keeps the default icon set above and leaves
        // the author visible; type 3, for example, shows its own icon with the author line.
        switch (type) {
            case 1://系统通知
                resId = R.drawable.xitonggonggao;
                tvAuthor.setVisibility(View.GONE);
                break;
            case 2://班级通知
                resId = R.drawable.banjitongzhi;
                break;
            case 3://缴费通知
                resId = R.drawable.jiaofeitongzhi;
                break;
            case 4://新闻通知
                resId = R.drawable.xinwentongzhi;
                tvAuthor.setVisibility(View.GONE);
                break;
        }
        GlideUtils.loadImageView(ivType.getContext(), resId, ivType);
        tvTitle.setText(data.title);
        tvContent.setText(H5Utils.removeHtmlTag(data.content));
        tvTime.setText(DateUtils.formatDateTotal(data.createTime));
        // The marker is visible only while the notice is unread.
        ivRead.setVisibility(data.read ? View.GONE : View.VISIBLE);
        // Filled even when the view is hidden for types 1 and 4; authorName goes into the
        // placeholder of the notice_txt_author string.
        tvAuthor.setText(String.format(tvAuthor.getContext().getResources().getString(R.string.notice_txt_author),
                data.authorName));
    }

    public interface OnExcessiveListener {
        /**
         * 类型 1，系统通知，2，班级通知，3，缴费通知，4，新闻通知
         */
        int getType();
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // The cast throws ClassCastException for a non-null object that does not implement
        // OnExcessiveListener, while null clears the listener and brings back type 1.
        excessiveListener = (OnExcessiveListener) obj;
    }
}
