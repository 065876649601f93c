/*
 * A search-result row for a student. It shows the class in parentheses and the name with the
 * search keyword highlighted, taking the keyword from the listener passed in through
 * setExcessiveObj. It has no call or chat buttons, and unlike the parent row it shows no telephone
 * when the name is empty.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.ui.contacts.SearchContactsActivity;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;

/**
 * 搜索界面列表学生item
 */
@Layout(type = 2, value = R.layout.item_contacts_tree_student)
public class SearchStudentItem extends AbstractItem<SearchUserObject> {

    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.layoutContent)
    View layoutContent;

    public SearchStudentItem(View item) {
        super(item);
    }

    /**
     * Set only when setExcessiveObj receives a non-null object. Until then the keyword stays
     * empty.
     */
    private SearchContactsActivity.OnExcessiveListener excessiveListener;

    @Override
    public void setExcessiveObj(Object excessiveObj) {
        super.setExcessiveObj(excessiveObj);
        if (excessiveObj != null) {
            // The object passed must implement OnExcessiveListener, or the cast throws
            // ClassCastException.
            excessiveListener = (SearchContactsActivity.OnExcessiveListener) excessiveObj;
        }
    }

    @Override
    public void setData(SearchUserObject obj, int position) {
        // For example, className "Class 2" is shown as "(Class 2)".
        tvClass.setText(String.format("(%s)", obj.className));
        String name = obj.lastName + " " + obj.name;
        String keyword = "";
        if (excessiveListener != null) {
            keyword = excessiveListener.getKeyword();
        }
        // This uses the same brace-wrapping highlight as the other search rows, but colours text
        // outside the keyword with color_333333.
        CharSequence nameText = ColorPhrase.from(name.replace(keyword, "{" + keyword + "}"))
                .withSeparator("{}")
                .innerColor(tvName.getResources().getColor(R.color.color_light_green))
                .outerColor(tvName.getResources().getColor(R.color.color_333333))
                .format();
        tvName.setText(nameText);
        // The class label is made visible on every bind, so a recycled view always shows it.
        tvClass.setVisibility(View.VISIBLE);
        layoutContent.setBackgroundColor(Color.WHITE);
        // A fresh layout pass follows the text change, so the name is measured again.
        tvName.requestLayout();
    }
}
