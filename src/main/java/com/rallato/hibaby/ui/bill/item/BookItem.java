/*
 * The view type 1 row for one record book. It shows the name and a school or private icon, chosen
 * by bookType 1 or not. Delete and setting taps are passed to the listener with the bound
 * position. Delete, setting and sort controls appear only when the listener reports editable mode.
 * School books keep their sort handle's space but hide it.
 */
package com.rallato.hibaby.ui.bill.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.ui.bill.object.BookObject;

@Layout(value = R.layout.item_bill_book, type = 1)
public class BookItem extends AbstractItem<BookObject> {

  @BindView(R.id.ivType)
  ImageView ivType;
  @BindView(R.id.ivSetting)
  ImageView ivSetting;
  @BindView(R.id.ivSort)
  ImageView ivSort;
  @BindView(R.id.ivDelete)
  ImageView ivDelete;
  @BindView(R.id.tvName)
  TextView tvName;

  public BookItem(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(BookObject data, final int position) {
    // The icon is picked by type: bookType 1 uses the school drawable, and any other value uses
    // the private one.
    tvName.setText(data.bookName);
    GlideUtils.loadImageView(itemView.getContext(),
        data.bookType == 1 ? R.drawable.ic_book_school : R.drawable.ic_book_private, ivType);
    ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onDelete(v, position);
        }
      }
    });
    ivSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onSetting(v, position);
        }
      }
    });
    // Unlike BillTypeEditItem, a missing listener means the row is not editable, so all three
    // controls are removed.
    boolean isEditable = false;
    if (listener != null) {
      isEditable = listener.isEditable();
    }
    if (isEditable) {
      ivDelete.setVisibility(View.VISIBLE);
      ivSetting.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the handle's space for school books, so their other controls stay lined up
      // with private-book rows.
      ivSort.setVisibility(data.bookType == 1 ? View.INVISIBLE : View.VISIBLE);
    } else {
      ivDelete.setVisibility(View.GONE);
      ivSetting.setVisibility(View.GONE);
      ivSort.setVisibility(View.GONE);
    }
  }

  OnExcessiveListener listener;

  /**
   * The book counts are not used here. BookAddItem reads getPrivateBookCount to decide whether to
   * show its add row.
   */
  public interface OnExcessiveListener {
    void onDelete(View view, int position);

    void onSetting(View view, int position);

    boolean isEditable();

    int getPrivateBookCount();

    int getSchoolBookCount();
  }

  @Override
  public void setExcessiveObj(Object obj) {
    super.setExcessiveObj(obj);
    // A non-null object must implement OnExcessiveListener, or this cast throws
    // ClassCastException.
    listener = (OnExcessiveListener) obj;
  }
}
