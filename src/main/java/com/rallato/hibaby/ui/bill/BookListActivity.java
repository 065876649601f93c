/*
 * Shows the bill books in two lists, school books above and private books below, and lets the user
 * switch the current book, add, delete, open settings for and reorder books. Data comes from the
 * presenter's getList into onGetListSuccess, which keeps the BookTotalObject and rebuilds both
 * lists through refreshList. A delete, a sort, event 23 and leaving edit mode all refetch the list
 * instead of patching it, while a book just added is inserted locally. editMode appends "add" rows
 * to the private list and enables drag reordering, which is saved through sort. In emptyMode, set
 * by the "isEmpty" extra, the add rows show at once, and choosing or creating a book ends the
 * screen with RESULT_OK.
 */
package com.rallato.hibaby.ui.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.adapter.TypeAdapter;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.CustomDividerItemDecoration;
import com.rallato.hibaby.common.widget.OnRecyclerItemClickListener;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.dialog.CustomConfirmPasswordDialog;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.bill.item.BookAddItem;
import com.rallato.hibaby.ui.bill.item.BookItem;
import com.rallato.hibaby.ui.bill.object.BillTypeAddObject;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.rallato.hibaby.ui.bill.object.BookTotalObject;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

@Layout(R.layout.activity_bill_book_list)
public class BookListActivity extends MVPBaseActivity<BookListPresenter> implements BookListContact.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.schoolRecyclerView)
    RecyclerView schoolRecyclerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Adapter over schoolBooks; it shares that list instance, so changes to schoolBooks show after
     * a notify.
     */
    SimpleAdapter schoolAdapter;
    /**
     * Private list rows: BookObject rows, plus BillTypeAddObject "add" rows at the end in edit or
     * empty mode. The code treats getType() 0 as an add row.
     */
    ArrayList<IType> listItems;

    /**
     * Renders listItems with BookItem and BookAddItem rows.
     */
    TypeAdapter adapter;

    /**
     * School books rebuilt by refreshList, each tagged with bookType 1.
     */
    ArrayList<BookObject> schoolBooks;

    private boolean editMode = false;               //编辑模式

    /**
     * Set from the "isEmpty" extra. When true, the add rows always show and choosing or creating a
     * book finishes with RESULT_OK.
     */
    private boolean emptyMode = false;

    /**
     * Last list from the server. refreshList rebuilds both lists from it, so toggling edit mode
     * needs no new request.
     */
    private BookTotalObject bookTotal;

    private ItemTouchHelper touchHelper;            //条目拖动帮助类


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.bill_change_bill_titile));

        // Defaults to false when the caller passes no extra.
        emptyMode = getIntent().getBooleanExtra("isEmpty",false);

        toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
        bindTitle(toolbar);

        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        schoolRecyclerView.addItemDecoration(new CustomDividerItemDecoration(this, 1));
        schoolBooks = new ArrayList<>();
        schoolAdapter = new SimpleAdapter<BookObject>(schoolBooks, BookItem.class);
        schoolRecyclerView.setAdapter(schoolAdapter);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listItems = new ArrayList<>();
        adapter = new TypeAdapter(listItems);
        adapter.addItem(BookItem.class);
        adapter.addItem(BookAddItem.class);
        recyclerView.setAdapter(adapter);

        // The lists stay empty until onGetListSuccess returns.
        mPresenter.getList();

        // In empty mode the edit toggle is hidden, since the add rows already show and there is
        // nothing to reorder.
        if (emptyMode) {
            toolbar.setRightTitleVisible(false);
        }
    }


    @Override
    protected void initEvent() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While editing, the same button saves the current order; onSortSuccess then
                // leaves edit mode. Outside edit mode it enters edit mode, and refreshList appends
                // the add rows.
                if (editMode) {
                    mPresenter.sort(listItems);
                } else {
                    editMode = !editMode;
                    toolbar.setRightTitleDrawable(R.drawable.ic_nav_done);

                    refreshList();
                }
            }
        });

        //条目点击事件
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle;
                // An add row opens the name input for a new book of that row's bookType; the
                // result returns with request code 1 to onActivityResult.
                if (listItems.get(position).getType() == 0) {
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("bookType", ((BillTypeAddObject) listItems.get(position)).bookType);
                    launchActivityForResult(BillSingleLineInputActivity.class, bundle, 1);
                } else {
                    // In edit mode, tapping a book must not switch the current book.
                    if (editMode) {
                        return;
                    }

                    BookObject object = (BookObject) listItems.get(position);

                    mPresenter.changeBook(object.bookId, object.bookName);
                }
            }
        });

        schoolAdapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (editMode) {
                    return;
                }

                BookObject object = schoolBooks.get(position);

                mPresenter.changeBook(object.bookId, object.bookName);
            }
        });

        adapter.setExcessiveData(new BookItem.OnExcessiveListener() {
            @Override
            public void onDelete(View v, final int position) {
                final CustomConfirmPasswordDialog dialog = CustomConfirmPasswordDialog.newInstance(
                        getResources().getString(R.string.bill_book_delete_tips),
                        getResources().getString(R.string.bill_book_delete_subtips)
                );
                dialog.setOnConfirmClickListener(new CustomConfirmPasswordDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack(String password) {
                        // The row is looked up when the password is confirmed, not when the dialog
                        // opened.
                        BookObject object = (BookObject) listItems.get(position);

                        mPresenter.delete(position, object.bookId, password);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmPasswordDialog");
            }

            @Override
            public void onSetting(View v, int position) {
                BookObject object = (BookObject) listItems.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("object", object);
                launchActivity(BookSettingActivity.class, false, bundle);
            }

            @Override
            public boolean isEditable() {
                return editMode;
            }

            @Override
            public int getPrivateBookCount() {
                // Returns the full size of listItems when school books exist and the user holds
                // "add_school_bill", otherwise one less.
                if (schoolBooks.size() > 0 && UserManager.getInstance().hasPermission("add_school_bill")) {
                    return listItems.size();
                } else {
                    return listItems.size() - 1;
                }
            }

            @Override
            public int getSchoolBookCount() {
                return schoolBooks.size();
            }
        });

        // Same actions for school rows, but they index into schoolBooks. The count callbacks
        // return 0 for these rows.
        schoolAdapter.setExcessiveData(new BookItem.OnExcessiveListener() {
            @Override
            public void onDelete(View v, final int position) {
                final CustomConfirmPasswordDialog dialog = CustomConfirmPasswordDialog.newInstance(
                        getResources().getString(R.string.bill_book_delete_tips),
                        getResources().getString(R.string.bill_book_delete_subtips)
                );
                dialog.setOnConfirmClickListener(new CustomConfirmPasswordDialog.OnConfirmClickListener() {
                    @Override
                    public void onCallBack(String password) {
                        BookObject object = schoolBooks.get(position);

                        mPresenter.delete(position, object.bookId, password);
                    }
                });
                dialog.show(getFragmentManager(), "CustomConfirmPasswordDialog");
            }

            @Override
            public void onSetting(View v, int position) {
                BookObject object = schoolBooks.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("object", object);
                launchActivity(BookSettingActivity.class, false, bundle);
            }

            @Override
            public boolean isEditable() {
                return editMode;
            }

            @Override
            public int getPrivateBookCount() {
                return 0;
            }

            @Override
            public int getSchoolBookCount() {
                return 0;
            }
        });

        //长按开启拖动
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Add rows cannot be dragged.
                if (listItems.get(vh.getLayoutPosition()).getType() == 0) {
                    return;
                }

                // Dragging starts only here, because isLongPressDragEnabled returns false.
                // touchHelper is assigned below, before any long press can reach this code.
                if (editMode) {
                    touchHelper.startDrag(vh);
                    // Get the Vibrator service
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }
        });


        //条目拖动处理类实现拖动排序功能
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            //通过该方法设置拖动指定方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The list uses a LinearLayoutManager, so only up and down drags apply. Swipe is
                // off in both branches.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            //拖动条目时候执行该方法
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();

                // Dropping onto an add row is accepted but moves nothing, so books stay ahead of
                // the add rows at the end.
                if (listItems.get(to).getType() == 0) {
                    return true;
                }

                // Adjacent swaps shift the item one slot at a time. For example, from 0 to 2 swaps
                // (0,1) then (1,2): A,B,C becomes B,C,A, matching notifyItemMoved.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(listItems, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(listItems, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Dims the row while it is held. clearView restores full opacity.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(0.6f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                // Rebinds every row after a drop so each row redraws in its new position.
                adapter.notifyDataSetChanged();
            }

            //长按拖动失效
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected BookListPresenter loadPresenter() {
        return new BookListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the new-book input launched from an add row.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            BookObject object = (BookObject) data.getSerializableExtra("object");

            // In empty mode the new book becomes the current book and the screen closes at once.
            if (emptyMode) {
                UserObject tmpObject = UserManager.getInstance().getUser();
                tmpObject.billBookId = object.bookId;
                tmpObject.billBookName = object.bookName;
                UserManager.getInstance().setUser(tmpObject);
                setResult(RESULT_OK);
                finish();
                return;
            }

            // With no current book, the new book becomes current and event 24 is posted.
            if (TextUtils.isEmpty(UserManager.getInstance().getBookId())) {
                UserObject tmpObject = UserManager.getInstance().getUser();
                tmpObject.billBookId = object.bookId;
                tmpObject.billBookName = object.bookName;
                UserManager.getInstance().setUser(tmpObject);

                // book selected event
                EventBusUtils.post(new MyEvent<>(24));
            }

            // For a school book (bookType 1), the last row of listItems is removed. In edit mode
            // that row is the add-school-book row, which refreshList appends last only when no
            // school books exist.
            if (object.bookType == 1) {
                schoolBooks.add(object);
                schoolAdapter.notifyDataSetChanged();

                listItems.remove(listItems.size()-1);
                adapter.notifyDataSetChanged();

                schoolRecyclerView.setVisibility(schoolBooks.size() > 0 ? View.VISIBLE : View.GONE);

            } else {
                // A private book goes in before the add rows. With [A, B, addPrivate, addSchool]
                // (size 4) it is inserted at index 2; with only addPrivate it goes at size - 1.
                if (schoolBooks.isEmpty() && UserManager.getInstance().hasPermission("add_school_bill")) {
                    listItems.add(listItems.size() - 2, object);
                } else {
                    listItems.add(listItems.size() - 1, object);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetListSuccess(BookTotalObject object) {
        // Kept so refreshList can rebuild later without a new request.
        this.bookTotal = object;

        refreshList();
    }


    @Override
    public void onChangeBookSuccess(String bookId, String billBookName) {
        // Saves the chosen book on the user through UserManager before closing.
        UserObject object = UserManager.getInstance().getUser();
        object.billBookId = bookId;
        object.billBookName = billBookName;
        UserManager.getInstance().setUser(object);

        // In empty mode the caller gets RESULT_OK; otherwise event 24 announces the new selection.
        if (emptyMode) {
            setResult(RESULT_OK);
            finish();
        } else {
            // book selected event
            EventBusUtils.post(new MyEvent<>(24));
            finish();
        }
    }

    /**
     * Rebuilds both lists from bookTotal, tagging school books with bookType 1 and private books
     * with bookType 2. In edit or empty mode it appends an add-private-book row. It also appends
     * an add-school-book row, but only when no school books exist and the user holds
     * "add_school_bill". The school list is hidden when it is empty.
     */
    private void refreshList() {
        schoolBooks.clear();
        listItems.clear();

        if (bookTotal != null) {
            if (bookTotal.schoolBook != null) {
                for (BookObject object : bookTotal.schoolBook) {
                    object.bookType = 1;
                    schoolBooks.add(object);
                }
            }

            if (bookTotal.privateBook != null) {
                for (BookObject object : bookTotal.privateBook) {
                    object.bookType = 2;
                    listItems.add(object);
                }
            }
        }

        if (editMode || emptyMode) {
            BillTypeAddObject object = new BillTypeAddObject();
            object.bookType = 2;
            object.name = getResources().getString(R.string.bill_txt_add_private_book);
            listItems.add(object);

            if (schoolBooks.isEmpty() && UserManager.getInstance().hasPermission("add_school_bill")) {
                BillTypeAddObject object2 = new BillTypeAddObject();
                object2.bookType = 1;
                object2.name = getResources().getString(R.string.bill_txt_add_school_book);
                listItems.add(object2);
            }
        }

        schoolRecyclerView.setVisibility(schoolBooks.size() > 0 ? View.VISIBLE : View.GONE);
        schoolAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDeleteSuccess(boolean isCurrentBook) {
        // When the deleted book was the current one, the user's book id and name are cleared to
        // empty strings before the list is refetched.
        if (isCurrentBook) {
            UserObject object = UserManager.getInstance().getUser();
            object.billBookId = "";
            object.billBookName = "";
            UserManager.getInstance().setUser(object);
        }

        mPresenter.getList();
    }


    @Override
    public void onSortSuccess() {
        // Leaves edit mode and refetches, so the add rows drop away and the server order shows.
        editMode = false;
        toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);

        mPresenter.getList();
    }


    @Subscribe
    public void onEventBus(MyEvent event) {
        // book list changed event
        if (23 == event.enventType) {
            mPresenter.getList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack and is consumed, so in edit mode it only leaves
        // edit mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // Leaving edit mode refetches the list, which drops any unsaved drag order and the add
        // rows.
        if (editMode) {
            editMode = false;
            toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
            mPresenter.getList();
        } else {
            finish();
        }
    }
}
