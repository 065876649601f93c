/*
 * A search-result row for a teacher that reuses the parent row's layout. It highlights the search
 * keyword in "lastName name", loads the avatar, marks inactive accounts, and forwards call and
 * chat taps with the row position to the listener set through setExcessiveObj. Unlike the parent
 * row, it has no telephone fallback and it zeroes the margins of the avatar and the separator.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.ViewGroupUtils;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;

/**
 * 搜索界面列表老师item
 */
@Layout(type = 1, value = R.layout.item_contacts_tree_parent)
public class SearchTeacherItem extends AbstractItem<SearchUserObject> {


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

    public SearchTeacherItem(View item) {
        super(item);
    }

    /**
     * Non-null only after setExcessiveObj receives an object. While it is null the keyword is
     * empty and taps are ignored.
     */
    private SearchContactsActivity.OnExcessiveListener excessiveListener;

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        if (excessiveObj != null) {
            // The object must implement OnExcessiveListener, or this cast throws
            // ClassCastException.
            excessiveListener = (SearchContactsActivity.OnExcessiveListener) excessiveObj;
        }
    }

    @Override
    public void setData(SearchUserObject obj, int position) {
        // The name is always "lastName name", even when both parts are empty.
        String name = obj.lastName + " " + obj.name;
        // The keyword is wrapped in braces and ColorPhrase colours the braced part. For example,
        // keyword "Li" in "Li Ming" becomes "{Li} Ming", with Li in light green.
        String keyword = "";
        if (excessiveListener != null) {
            keyword = excessiveListener.getKeyword();
        }
        //关键字高亮
        CharSequence nameText = ColorPhrase.from(name.replace(keyword, "{" + keyword + "}"))
                .withSeparator("{}")
                .innerColor(tvName.getResources().getColor(R.color.color_light_green))
                .outerColor(tvName.getResources().getColor(R.color.color_666666))
                .format();
        tvName.setText(nameText);
        // Inactive teachers show the badge and cannot be messaged from here. Active teachers show
        // the message button.
        ivUnActive.setVisibility(obj.isActive ? View.GONE : View.VISIBLE);
        GlideUtils.loadCircleImage(ivImage.getContext(), R.drawable.morentouxiang_circle,
                obj.imgurl, ivImage);
        ivMessage.setVisibility(obj.isActive ? View.VISIBLE : View.GONE);

        // The position is captured per bind. A re-bind installs new listeners, so taps report the
        // latest position.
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
        // Zero is passed for all four margins of the avatar and the separator, on every bind,
        // overriding whatever margins the shared layout gives them.
        ViewGroupUtils.setMargins(ivImage, 0, 0, 0, 0);
        ViewGroupUtils.setMargins(viewSparation, 0, 0, 0, 0);
        layoutContent.setBackgroundColor(Color.WHITE);
    }
}
