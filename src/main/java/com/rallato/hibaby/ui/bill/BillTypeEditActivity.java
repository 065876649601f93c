/*
 * Shows one book's bill types for a single bill type code, in one of two modes. In edit mode, rows
 * can be reordered by long-press drag, deleted after a password prompt, renamed, or added through
 * BillSingleLineInputActivity. In select mode, a tap returns that type to the caller. The items
 * list is shared by reference with the TypeAdapter, so every change to it is followed by a notify
 * call. Loading, deleting and saving the order go through BillTypeEditPresenter, which answers via
 * onGetTypeSuccess, onDeleteSuccess and onSortSuccess.
 */
package com.rallato.hibaby.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.TypeAdapter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.OnRecyclerItemClickListener;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmPasswordDialog;
import com.rallato.hibaby.common.widget.quicksidebar.DividerDecoration;
import com.rallato.hibaby.ui.bill.item.BillTypeAddItem;
import com.rallato.hibaby.ui.bill.item.BillTypeEditItem;
import com.rallato.hibaby.ui.bill.object.BillTypeAddObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;

import java.util.ArrayList;
import java.util.Collections;

@Layout(R.layout.activity_bill_type_edit)
public class BillTypeEditActivity extends MVPBaseActivity<BillTypeEditPresenter> implements BillTypeEditContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows shown by the adapter: BillTypeObject entries plus, in edit mode, an add row at the end;
     * throughout this class an entry whose getType() is 0 is treated as the add row.
     */
    ArrayList<IType> items;
    TypeAdapter adapter;

    /**
     * Taken from the "type" extra; 1 picks the income title and any other value the expense title,
     * and it is sent with every list request.
     */
    private int billType = 1;

    private boolean editMode = true;
    private ItemTouchHelper touchHelper;
    private int selectId = 0;

    private BookObject book;

    /**
     * True when the screen was opened with "isEdit" false, for picking a type; it stays fixed
     * while editMode toggles and decides whether finishing an edit returns to select mode or
     * closes the screen.
     */
    private boolean selectOnly = false;

    // 编辑状态下最多显示数目
    private int maxItemCount = 99;
    /**
     * The adapter is attached before mPresenter.getType, since onGetTypeSuccess fills items and
     * notifies it; the "object" extra must hold a BookObject because its bookId is read without a
     * check.
     */
    @Override
    protected void initData() {

        editMode = getIntent().getBooleanExtra("isEdit", true);
        selectOnly = !editMode;
        selectId = getIntent().getIntExtra("id", 0);
        book = (BookObject) getIntent().getSerializableExtra("object");
        billType = getIntent().getIntExtra("type", 1);
        toolbar.setMainTitle(getResources().getString(billType == 1 ? R.string.bill_type_income_title : R.string.bill_type_expend_title));
        toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
        bindTitle(toolbar);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        items = new ArrayList<>();
        adapter = new TypeAdapter(items);
        adapter.addItem(BillTypeEditItem.class);
        adapter.addItem(BillTypeAddItem.class);
        recyclerView.setAdapter(adapter);
        mPresenter.getType(book.bookId, billType);
    }

    @Override
    protected void initEvent() {
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the button saves the current order, and onSortSuccess decides what
                // follows; otherwise it enters edit mode and appends the add row at the end, where
                // the add, drag and result handlers expect it.
                if(editMode) {
                    // 发送排序
                    mPresenter.sort(items);
                } else {
                    editMode = true;
                    toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
                    items.add(new BillTypeAddObject());
                    adapter.notifyDataSetChanged();
                }

            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // Outside edit mode onGetTypeSuccess adds no add row, but one may remain until the
                // reload arrives, so a tap on it is ignored here.
                if(!editMode) {
                    if(items.get(position).getType() == 0) {
                        return;
                    }
                    // 选择类别
                    BillTypeObject object = (BillTypeObject) items.get(position);
                    // Returns the chosen type to the caller under "object" and closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("object", object);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                Bundle bundle = new Bundle();
                // Request code 1 marks an add and 2 a rename; onActivityResult dispatches on these
                // codes.
                if(items.get(position).getType() == 0) {
                    // 添加类别
                    bundle.putSerializable("object", book);
                    bundle.putInt("type", 3);
                    bundle.putInt("billType", billType);
                    launchActivityForResult(BillSingleLineInputActivity.class, bundle, 1);
                } else {
                    // 编辑类别
                    bundle.putInt("type", 4);
                    BillTypeObject object = (BillTypeObject) items.get(position);
                    bundle.putInt("id", object.id);
                    bundle.putString("billTypeName", object.billTypeName);
                    launchActivityForResult(BillSingleLineInputActivity.class, bundle, 2);
                }

            }

        });
        // Gives each edit row a delete action and read access to the current mode and the
        // preselected type id.
        adapter.setExcessiveData(new BillTypeEditItem.OnExcessiveListener() {

            @Override
            public void onDelete(View v, final int position) {
                // The dialog returns the entered password, and the request carries the row
                // position captured at tap time so onDeleteSuccess removes that same index.
                CustomConfirmPasswordDialog dialog = CustomConfirmPasswordDialog.newInstance(getResources().getString(R.string.bill_type_delete_tips),
                        getResources().getString(R.string.bill_type_delete_subtips));
                dialog.setOnConfirmClickListener(new CustomConfirmPasswordDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack(String password) {
                        // 删除操作
                        BillTypeObject object = (BillTypeObject) items.get(position);
                        mPresenter.delete(position, object.id, password);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmPasswordDialog");
            }


            @Override
            public boolean isEdit() {
                return editMode;
            }

            @Override
            public int getSelectId() {
                return selectId;
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                // The add row cannot be dragged, and outside edit mode a long press does nothing.
                if(items.get(holder.getLayoutPosition()).getType() == 0) {
                    return;
                }
                // Drags start only here because isLongPressDragEnabled returns false; the phone
                // vibrates 70 ms as feedback.
                if(editMode) {
                    touchHelper.startDrag(holder);
                    //获取系统震动服务
                    Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    //震动70毫秒
                    vib.vibrate(70);
                }

            }
        });
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The linear layout set in initData allows vertical moves only; swipe flags are 0,
                // so onSwiped is never reached.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                int fromPosition = viewHolder.getAdapterPosition();//得到拖动viewHolder的position
                int toPosition = target.getAdapterPosition();//得到目标viewHolder的position
                // A drop onto the add row is accepted without moving anything, so the add row
                // stays last.
                if(items.get(toPosition).getType() == 0) {
                    return true;
                }
                // Adjacent swaps shift the rows in between by one place: moving from 1 to 3 swaps
                // 1 with 2 and then 2 with 3, so the dragged row lands at 3 and the former rows 2
                // and 3 move up to 1 and 2.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(items, i, i - 1);
                    }
                }
                // Only the local list changes here; the order reaches the server when the done
                // button calls sort.
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(0.6f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1f);
                // Rebinds every row once a drag ends, after the alpha set in onSelectedChanged is
                // restored.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    protected BillTypeEditPresenter loadPresenter() {
        return new BillTypeEditPresenter();
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new type is inserted before the last element, which in edit mode is the add row.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            BillTypeObject object = (BillTypeObject) data.getSerializableExtra("object");
            items.add(items.size() - 1, object);
            // 超出最大显示数则移除添加按钮
            if(items.size() > maxItemCount && items.get(items.size() - 1) instanceof BillTypeAddObject) {
                // With the limit 99, 98 types plus the add row make 99 items; one more gives 100,
                // so the add row is dropped and 99 types remain, matching onGetTypeSuccess, which
                // shows the add row only below 99 items.
                items.remove(items.get(items.size() - 1));
            }
            adapter.notifyDataSetChanged();
        } else if(requestCode == 2 && resultCode == RESULT_OK) {
            // The type with the same id has its name replaced in place; only getType() == 1
            // entries are compared and the loop stops at the first match.
            BillTypeObject object = (BillTypeObject) data.getSerializableExtra("object");
            for(int i = 0; i < items.size(); i++){
                if(items.get(i).getType() == 1) {
                    BillTypeObject object1 = (BillTypeObject) items.get(i);
                    if(object.id == object1.id) {
                        object1.billTypeName = object.billTypeName;
                        items.set(i, object1);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetTypeSuccess(ArrayList<BillTypeObject> data) {
        // Replaces the whole list, so unsaved drag order or a leftover add row is discarded; a
        // null list shows no types.
        items.clear();
        if(data != null) {
            items.addAll(data);
        }
        // 编辑状态下且没有超出最大显示则显示添加按钮
        if(editMode && items.size() < maxItemCount) {
            items.add(new BillTypeAddObject());
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDeleteSuccess(final int position) {

        // An add row is appended only when the list is below the limit and ends with a type,
        // meaning none is present; e.g. 99 types without an add row drop to 98 and regain it.
        items.remove(position);
        if(items.size() < maxItemCount && items.get(items.size() - 1) instanceof BillTypeObject) {
            items.add(new BillTypeAddObject());
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onSortSuccess() {
        // When opened for selection, the saved order is kept, the screen returns to select mode
        // and reloads without an add row; when opened for editing, it closes.
        if(selectOnly) {
            editMode = false;
            toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
            mPresenter.getType(book.bookId, billType);
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        // Leaving edit mode without saving: in select use the list is reloaded from the server,
        // dropping unsaved reordering, and the screen stays open; otherwise it closes.
        if (selectOnly && editMode) {
            editMode = false;
            toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
            mPresenter.getType(book.bookId, billType);
            return;
        }
        finish();
    }
}
