/*
 * An adapter row of view type 0 that uses the bill-type-add layout. setData binds nothing, so the
 * row shows only the layout's fixed content.
 */
package com.rallato.hibaby.ui.bill.item;

import android.view.View;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.ui.bill.object.BillTypeAddObject;

@Layout(value = R.layout.item_bill_type_add, type = 0)
public class BillTypeAddItem extends AbstractItem<BillTypeAddObject> {

  public BillTypeAddItem(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(BillTypeAddObject data, int position) {

  }
}
