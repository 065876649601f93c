/*
 * A search-result row for a parent contact in a flat list. The search keyword comes from a
 * listener passed in through setExcessiveObj. The row highlights that keyword inside the displayed
 * name and forwards call and chat taps, with the row position, to the same listener. With no
 * listener set, taps do nothing.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;

/**
 * 搜索界面列表家长item
 */
@Layout(type = 0, value = R.layout.item_contacts_tree_parent)
public class SearchParentItem extends AbstractItem<SearchUserObject> {


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivUnActive)
    ImageView ivUnActive;
    @BindView(R.id.viewSparation)
    View viewSparation;
    @BindView(R.id.layoutContent)
    View layoutContent;

    public SearchParentItem(View item) {
        super(item);
    }

    /**
     * Assigned only in setExcessiveObj, and only when the object passed is not null. A later null
     * leaves the previous listener in place.
     */
    private SearchContactsActivity.OnExcessiveListener excessiveListener;

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        if (excessiveObj != null) {
            // Any object passed here must implement OnExcessiveListener, or this cast throws
            // ClassCastException.
            excessiveListener = (SearchContactsActivity.OnExcessiveListener) excessiveObj;
        }
    }

    @Override
    public void setData(SearchUserObject obj, int position) {
        String name = obj.lastName + " " + obj.name;
        // When both name parts are empty, the telephone number is shown and highlighted instead.
        // Otherwise the name is "lastName name".
        if (TextUtils.isEmpty(obj.lastName) && TextUtils.isEmpty(obj.name)) {
            name = obj.telephone;
        }
        // Every occurrence of the keyword is wrapped in braces. ColorPhrase then colours the text
        // between { and } with the inner colour and the rest with the outer colour. For example,
        // keyword "Fang" in "Wang Fang" becomes "Wang {Fang}", with Fang in light green.
        String keyword = "";
        if (excessiveListener != null) {
            keyword = excessiveListener.getKeyword();
        }
        //搜索的关键字高亮处理
        CharSequence nameText = ColorPhrase.from(name.replace(keyword, "{" + keyword + "}"))
                .withSeparator("{}")
                .innerColor(tvName.getResources().getColor(R.color.color_light_green))
                .outerColor(tvName.getResources().getColor(R.color.color_666666))
                .format();
        tvName.setText(nameText);

        // Inactive users get the inactive badge and no message button. Active users get the
        // reverse.
        ivUnActive.setVisibility(obj.isActive ? View.GONE : View.VISIBLE);
        GlideUtils.loadCircleImage(ivImage.getContext(), R.drawable.morentouxiang_circle,
                obj.imgurl, ivImage);
        ivMessage.setVisibility(obj.isActive ? View.VISIBLE : View.GONE);

        // Each listener captures the position from this setData call. Re-binding replaces both
        // listeners, so a tap reports the most recent position.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (excessiveListener != null) {
                    excessiveListener.onCallClick(v, position);
                }
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (excessiveListener != null) {
                    excessiveListener.onChatClick(v, position);
                }
            }
        });
        // The background is reset to white on every bind.
        layoutContent.setBackgroundColor(Color.WHITE);
    }
}
