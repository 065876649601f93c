/*
 * A view type 1 row for one bill type. It shows the name and sends delete taps to a listener with
 * the row position. It switches between an edit look (delete and sort icons) and a pick look (a
 * checkbox selected for the chosen id). The listener comes from setExcessiveObj.
 */
package com.rallato.hibaby.ui.bill.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;

@Layout(value = R.layout.item_bill_type_edit, type = 1)
public class BillTypeEditItem extends AbstractItem<BillTypeObject> {

  @BindView(R.id.ivDelete)
  ImageView ivDelete;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.ivChecked)
  ImageView ivChecked;

  public BillTypeEditItem(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(BillTypeObject data, final int position) {
    tvName.setText(data.billTypeName);
    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onDelete(v, position);
        }
      }
    });
    // With no listener the row defaults to edit mode, and selectId 0 is never consulted.
    boolean isEdit = true;
    int selectId = 0;
    if (listener != null) {
      isEdit = listener.isEdit();
      selectId = listener.getSelectId();
    }
    if (!isEdit) {
      ivDelete.setVisibility(View.GONE);
      ivChecked.setImageResource(R.drawable.selector_checkbox);
      // Selection compares ids, so only the type whose id equals the listener's selectId shows as
      // checked.
      ivChecked.setSelected(selectId == data.id);
    } else {
      ivDelete.setVisibility(View.VISIBLE);
      ivChecked.setImageResource(R.drawable.ic_sort);
    }
  }

  /**
   * Set through setExcessiveObj and may stay null, which every use checks for.
   */
  OnExcessiveListener listener;

  public interface OnExcessiveListener {
    void onDelete(View view, int position);

    boolean isEdit();

    int getSelectId();
  }

  @Override
  public void setExcessiveObj(Object obj) {
    super.setExcessiveObj(obj);
    // The object must implement OnExcessiveListener, or the cast throws ClassCastException. A null
    // object leaves the listener null.
    listener = (OnExcessiveListener) obj;
  }
}
