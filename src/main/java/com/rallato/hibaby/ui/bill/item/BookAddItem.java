/*
 * The view type 0 "add" row in the book list. bookType 1 gets a green icon, a green outlined
 * background and always stays visible. Other types get white text on a filled background and are
 * hidden once the listener reports too many private books. It shares BookItem's listener
 * interface, which it receives through setExcessiveObj.
 */
package com.rallato.hibaby.ui.bill.item;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.ViewGroupUtils;
import com.rallato.hibaby.ui.bill.object.BillTypeAddObject;

@Layout(value = R.layout.item_bill_add, type = 0)
public class BookAddItem extends AbstractItem<BillTypeAddObject> {

  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.layoutAdd)
  ViewGroup layoutAdd;

  public BookAddItem(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(BillTypeAddObject data, int position) {
    tvName.setText(data.name);
    // The 16dp margin is converted to pixels once. Half of it is used on one edge: the top for
    // type 1, the bottom otherwise.
    int margin = DensityUtils.dp2px(16.0F);
    // This is the default icon. Only the bookType 1 branch swaps it for the green one.
    Drawable drawable = itemView.getResources().getDrawable(R.drawable.ic_bill_add);
    if (data.bookType == 1) {
      drawable = itemView.getResources().getDrawable(R.drawable.ic_bill_add_green);
      layoutAdd.setBackgroundResource(R.drawable.shape_bg_oval_green_empty);
      layoutAdd.setVisibility(View.VISIBLE);
      ViewGroupUtils.setMargins(layoutAdd, margin, margin / 2, margin, margin);
      tvName.setTextColor(itemView.getResources().getColor(R.color.color_light_green));
    } else {
      layoutAdd.setBackgroundResource(R.drawable.shape_bg_login_next);
      tvName.setTextColor(Color.WHITE);
      //最多创建10本特色记录本
      if ((listener != null ? listener.getPrivateBookCount() : 0) > 9) {
        // The row is hidden once the count reaches 10. A count of 9 still shows it, and with no
        // listener the count is taken as 0, so the row is shown.
        layoutAdd.setVisibility(View.GONE);
      } else {
        layoutAdd.setVisibility(View.VISIBLE);
        ViewGroupUtils.setMargins(layoutAdd, margin, margin, margin, margin / 2);
      }
    }
    // The icon is set after both branches so every book type gets a left-side drawable.
    tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    // The padding is 20 raw pixels, not converted from dp like the margins above.
    tvName.setCompoundDrawablePadding(20);
  }

  /**
   * This reuses BookItem's listener so one object can serve both row types in the same adapter.
   */
  BookItem.OnExcessiveListener listener;

  @Override
  public void setExcessiveObj(Object obj) {
    super.setExcessiveObj(obj);
    // A non-null object that does not implement BookItem.OnExcessiveListener makes this cast
    // throw.
    listener = (BookItem.OnExcessiveListener) obj;
  }
}
