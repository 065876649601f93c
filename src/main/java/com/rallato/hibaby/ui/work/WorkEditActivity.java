/*
 * Shows the menu items of one work type in a four-column grid and lets the user reorder them and
 * move them between the home section and the other section. The presenter loads the menus into
 * onGetMenuSuccess, which flattens them into one list: a home header, the items shown on home, an
 * other header, then the rest. otherPosition tracks the other header's index in that list. Edit
 * mode, entered from the toolbar or by a long press, enables tapping the edit icon and dragging,
 * and each change keeps otherPosition and the items' onHome flags in step. Saving sends the list
 * to sortMenu, and onSortSuccess reloads it.
 */
package com.rallato.hibaby.ui.work;

import android.app.Service;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.WorkHomeEditAdapter;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.OnRecyclerItemClickListener;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.WorkItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

@Layout(R.layout.activity_work_edit)
public class WorkEditActivity extends MVPBaseActivity<WorkEditPresenter> implements WorkEditContact.View {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.homeRecyclerView)
    RecyclerView homeRecyclerView;
    /**
     * Items whose onHome flag was false on the last load. They are kept apart so they can be
     * appended after the other header and posted to listeners once a sort succeeds.
     */
    private ArrayList<HomeMenuObject> otherMenus;
    /**
     * The single list the grid shows: index 0 is the home header (type -1), then the home items,
     * then the other header (type 0) at otherPosition, then the other items.
     */
    private ArrayList<HomeMenuObject> menuItems;
    private WorkHomeEditAdapter adapter;
    private WorkItemDecoration itemDecoration;
    /**
     * Work type read from the launching intent's "type" extra, defaulting to 1. The value 1
     * selects the teaching title, and the same value is passed to every menu load and sort.
     */
    private int workType;
    /**
     * Index of the other header inside menuItems. Positions above it count as home items and
     * positions below it as other items, and the item decoration is kept told of it.
     */
    private int otherPosition = 0;
    /**
     * True while items can be toggled and dragged; tapping an item launches it only when this is
     * false.
     */
    private boolean editMode = false;

    /**
     * Drives dragging. Long-press dragging is off in its callback, so drags start only from
     * onItemLongClick in edit mode.
     */
    private ItemTouchHelper itemTouchHelper;


    @Override
    protected void initData() {
        workType = getIntent().getIntExtra("type", 1);

        toolbar.setMainTitle(getResources().getString(1 == workType ? R.string.work_title_teaching : R.string.home_txt_my_work));
        toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);
        // 设置Grid布局
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Rows with a view type of zero or less span all four columns, and every other row takes
        // one cell. The adapter is only read here once the grid lays out, which happens after it
        // is assigned below.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) <= 0 ? layoutManager.getSpanCount() : 1;
            }
        });

        homeRecyclerView.setLayoutManager(layoutManager);


        menuItems = new ArrayList<>();
        adapter = new WorkHomeEditAdapter(menuItems);
        adapter.setEdit(editMode);
        homeRecyclerView.setAdapter(adapter);
        otherMenus = new ArrayList<>();

        // Loads this type's menus; the answer arrives in onGetMenuSuccess, which builds menuItems
        // and sets otherPosition.
        mPresenter.getMenuData(workType);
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

                // In edit mode the button saves: the whole list, header entries included, goes to
                // sortMenu, and edit mode stays on until onSortSuccess. Otherwise it just switches
                // edit mode on.
                if (editMode) {
                    mPresenter.sortMenu(workType, menuItems );

                } else {
                    editMode = true;
                    updateEditMode();
                }


            }
        });

        // Uses adapter, so initData must have run first. Only taps on the edit icon act here.
        adapter.setOnItemClickListener(new OnItemClickListener<HomeMenuObject>() {
            @Override
            public void onItemClick(HomeMenuObject item, View view, int position) {
                if (view.getId() == R.id.ivEdit) {
                    // Finds the tapped item by type, flips its onHome flag, then moves it across
                    // the other header.
                    for (int i = 0; i < menuItems.size(); i++) {
                        if (item.type == menuItems.get(i).type) {
                            HomeMenuObject temp = menuItems.get(i);
                            temp.onHome = !temp.onHome;
                            // Moving to home: the item goes in at the header's index, pushing the
                            // header down. For example, with [home, A, B, other, C, D] and
                            // otherPosition 3, tapping C gives [home, A, B, C, other, D] and
                            // otherPosition 4.
                            if (temp.onHome) {
                                menuItems.remove(i);
                                menuItems.add(otherPosition, temp);
                                otherPosition++;
                            } else {
                                // Moving off home: appending first leaves index i valid for the
                                // removal. Tapping A in [home, A, B, other, C] gives [home, B,
                                // other, C, A] and otherPosition 2.
                                menuItems.add(temp);
                                otherPosition--;
                                menuItems.remove(i);
                            }

                            break;
                        }
                    }
                    // A full refresh is needed because both the moved item and the header changed
                    // places.
                    itemDecoration.setOtherPosition(otherPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        homeRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(homeRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Header rows ignore taps.
                if (adapter.getItemViewType(vh.getLayoutPosition()) <= 0) {
                    return;
                }

                if (!editMode)
                    menuItems.get(vh.getLayoutPosition()).launch(WorkEditActivity.this);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
                if (adapter.getItemViewType(holder.getLayoutPosition()) <= 0) {
                    return;
                }
                // The first long press outside edit mode only enters it; dragging needs a second
                // long press.
                if (!editMode) {
                    editMode = true;
                    updateEditMode();
                    return;
                }
                itemTouchHelper.startDrag(holder);
                //获取系统震动服务//震动70毫秒
                Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vib.vibrate(70);
            }
        });

        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // In the grid, items can be dragged in all four directions. Swiping is never
                // allowed, so onSwiped has nothing to do.
                if (manager instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // A drop on index 0 moves nothing, so the home header keeps the first slot.
                if (toPosition == 0) {     //处理默认item
                    return true;
                }
                // Adjacent swaps shift every item between the two positions by one, the same as
                // removing the item and inserting it at toPosition. For example, a move from 1 to
                // 3 turns [h, A, B, C] into [h, B, C, A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(menuItems, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(menuItems, i, i - 1);
                    }
                }


                // Crossing the other header moves the header one slot. An item dragged from below
                // it to at or above it pushes it down; one dragged from above it to at or below it
                // pulls it up. For example, with otherPosition 3, moving 5 to 3 makes it 4.
                if (fromPosition > otherPosition && toPosition <= otherPosition) {
                    otherPosition++;
                } else if (fromPosition < otherPosition && toPosition >= otherPosition) {
                    otherPosition--;
                }


                // Only a move notification is sent here, so the drag animation runs; the onHome
                // flags and the decoration are settled in clearView.
                adapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Dims the dragged item while any drag is active.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                    viewHolder.itemView.setAlpha(0.6f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //完成拖动后，重新恢复组件的原状
                viewHolder.itemView.setAlpha(1);

                // Once the drag ends, the side of the other header the item lands on decides its
                // onHome flag.
                if (viewHolder.getAdapterPosition() > otherPosition) {
                    menuItems.get(viewHolder.getAdapterPosition()).onHome = false;
                } else {
                    menuItems.get(viewHolder.getAdapterPosition()).onHome = true;
                }

                itemDecoration.setOtherPosition(otherPosition);
                adapter.notifyDataSetChanged();
            }
        });

        itemTouchHelper.attachToRecyclerView(homeRecyclerView);
    }

    @Override
    protected void otherViewClick(android.view.View v) {

    }

    @Override
    protected WorkEditPresenter loadPresenter() {
        return new WorkEditPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the toolbar's left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack()
    {
        // Leaving edit mode drops any unsaved changes by reloading from the presenter. The
        // reload's onGetMenuSuccess then applies the mode to the toolbar and the adapter.
        if (editMode) {
            editMode = false;
            mPresenter.getMenuData(workType);
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSortSuccess(ArrayList<HomeMenuObject> menuChanges ) {
        // Event type 18 is what WorkFragment listens for to reload its menu groups. The payload is
        // otherMenus as filled by the last load.
        EventBusUtils.post(new MyEvent(18, otherMenus));
        mPresenter.getMenuData(workType);
        editMode = false;
    }

    @Override
    public void onGetMenuSuccess(ArrayList<HomeMenuObject> menus) {
        // Both lists are rebuilt from scratch so repeated loads never stack entries.
        otherMenus.clear();
        menuItems.clear();

        final HomeMenuObject module = new HomeMenuObject();
        module.type = -1;
        module.name = getResources().getString(R.string.work_txt_home);

        menuItems.add(module);

        for (HomeMenuObject temp : menus) {
            if (temp.onHome)
                menuItems.add(temp);
            else
                otherMenus.add(temp);
        }

        final HomeMenuObject other = new HomeMenuObject();
        other.type = 0;
        other.name = getResources().getString(R.string.work_txt_other);

        menuItems.add(other);

        // The other header's index equals one plus the number of home items. For example, three
        // home items put it at 4, and the other items follow from 5.
        otherPosition = menuItems.size() - 1;
        menuItems.addAll(otherMenus);

        adapter.notifyDataSetChanged();

        updateEditMode();
    }

    /**
     * Applies editMode to the toolbar icon, grid padding, spacing, background and adapter, and
     * tells the decoration where the other header is.
     */
    private void updateEditMode() {
        toolbar.setRightTitleDrawable(editMode ? R.drawable.ic_nav_done : R.drawable.ic_nav_edit);

        // Created once and reused, so repeated calls do not stack decorations on the grid.
        if (itemDecoration == null) {
            itemDecoration = new WorkItemDecoration(mContext, 4, 4, true, 16);
            homeRecyclerView.addItemDecoration(itemDecoration);
        }

        itemDecoration.setOtherPosition(otherPosition);

        // Edit mode shows spaced cells inside 16 dp side padding on a clear background; normal
        // mode packs them edge to edge on white.
        if (editMode) {
            homeRecyclerView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16), 0);
            itemDecoration.setSpacing(4);
            itemDecoration.setIncludeEdge(true);
            homeRecyclerView.setBackground(null);
        } else {
            homeRecyclerView.setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(0), 0);
            itemDecoration.setSpacing(0);
            itemDecoration.setIncludeEdge(false);
            homeRecyclerView.setBackgroundColor(Color.WHITE);
        }

        adapter.setEdit(editMode);
        adapter.notifyDataSetChanged();
    }
}
