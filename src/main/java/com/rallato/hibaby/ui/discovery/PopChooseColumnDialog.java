/*
 * Shows a full-screen popup with a three-column grid of article columns and tracks the selected
 * column id. setData fills the shared list and sets the selection. show dims the activity window
 * and opens the popup at the top. Tapping a tile records its id, redraws so the adapter's
 * isSelected check marks it, passes the index to the listener and closes the popup. Every
 * dismissal, by the cancel icon or by a selection, restores full window opacity.
 */
package com.rallato.hibaby.ui.discovery;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.ui.discovery.item.ArticleColumnItem;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;

import java.util.ArrayList;
import java.util.List;

public class PopChooseColumnDialog {

    private PopupWindow popupWindow = null;
    /**
     * The activity window's attributes object, changed in place and written back both to dim and
     * to undim.
     */
    private WindowManager.LayoutParams windowParams = null;
    private LayoutInflater inflater = null;
    private Activity activity;
    private View contentView;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //列表
    private List<ArticalColumnObject> columns = null;
    SimpleAdapter adapter;

    /**
     * The adapter compares each item's columnId with this value to draw the selected tile.
     */
    private String selectedColumnId = "";

    private OnChangeResultListener changeListener = null;


    public PopChooseColumnDialog(Activity activity) {
        this.activity = activity;
        initWindow();
    }

    public void setOnChangeResultListener(OnChangeResultListener listener) {
        this.changeListener = listener;
    }

    public interface OnChangeResultListener {
        void onChange(int position);
    }

    /**
     * initView must run before initPopup, because the popup wraps contentView.
     */
    private void initWindow() {
        windowParams = activity.getWindow().getAttributes();
        inflater = activity.getLayoutInflater();
        initView();
        initPopup();
    }

    private void initView() {
        contentView = inflater.inflate(R.layout.dialog_discovery_filter, null);
        // Fills simpleToolbar and recyclerView from the inflated layout; initToolbar needs both.
        ButterKnife.bind(this,contentView);
        // initToolbar creates the adapter, so it must run before initListeners attaches handlers
        // to it.
        initToolbar();
        initListeners();
    }

    private void initPopup() {
        int width  = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dimming set in show.
                windowParams.alpha = 1.0f;
                activity.getWindow().setAttributes(windowParams);
                popupWindow.dismiss();
            }
        });
    }

    private void initToolbar(){
        simpleToolbar.setRightTitleDrawable(R.drawable.ic_cancel);
        simpleToolbar.setLeftTitleVisible(false);
        simpleToolbar.setMainTitle(contentView.getContext().getResources().getString(R.string.discovery_filter_title));
        GridLayoutManager layoutManager = new GridLayoutManager(contentView.getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(contentView.getContext(), 3, 16, true));
        columns = new ArrayList<>();
        adapter = new SimpleAdapter<>(columns, ArticleColumnItem.class);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners(){
        simpleToolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The id is stored before the redraw so the tapped tile draws as selected.
                selectedColumnId = columns.get(position).columnId;
                adapter.notifyDataSetChanged();
                if(null!=changeListener){
                    // The listener gets the index into the list last given to setData, not the
                    // column id.
                    changeListener.onChange(position);
                }
                popupWindow.dismiss();
            }
        });
        adapter.setExcessiveData(new ArticleColumnItem.OnExcessiveListener() {
            @Override
            public boolean isSelected(ArticalColumnObject item) {
                return selectedColumnId.equals(item.columnId)?true:false;
            }
        });
    }

    public void setData(String cuurrColumnId,ArrayList<ArticalColumnObject> columnList){
        selectedColumnId = cuurrColumnId;
        // A null list keeps the current columns and skips the redraw, so only the stored selection
        // changes until the next redraw.
        if(null!=columnList){
            columns.clear();
            columns.addAll(columnList);
            adapter.notifyDataSetChanged();
        }

    }



    public void show(View view) {
        // Dims the activity to 60 percent opacity behind the popup; onDismiss sets it back to 1.0.
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }
}
