/*
 * Shows one class's plan for a single day beneath a week strip. The class arrives as the "object"
 * intent extra, and the week view sits as a header in the recycler list; its shown date is sent
 * with the class id to the presenter. The presenter calls back onGetDataSuccess, which rebuilds
 * the items list that the adapter renders. Data reloads on resume, after a successful return from
 * the add screen, and on each day tap. Tapping the image row opens a full-screen preview of the
 * day's pictures.
 */
package com.rallato.hibaby.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.PlanAdapter;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanImageObject;
import com.rallato.hibaby.bean.PlanObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.common.widget.HeaderSpaceItemDecoration;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.calendar.CustomDate;
import com.rallato.hibaby.common.widget.calendar.CustomWeekView;
import com.rallato.hibaby.manager.UserManager;
import com.fenlevan.xrecyclerview.XRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Layout(R.layout.activity_plan_list)
public class PlanListActivity extends MVPBaseActivity<PlanListPresenter> implements PlanListContact.View {

    /**
     * Request code for the add screen; onActivityResult reloads only for this code combined with
     * RESULT_OK.
     */
    public static final int REQUEST_EDIT = 2;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created in code rather than bound, because it lives inside the list as a header view; its
     * shown date drives every load.
     */
    CustomWeekView weekView;
    private PlanAdapter adapter;
    /**
     * The adapter holds this same list, so onGetDataSuccess changes it in place and then notifies
     * the adapter instead of replacing it.
     */
    private ArrayList<IType> items;
    private ClassObject classObject;

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {
        // May be null when no extra is given; the title then falls back to the generic plan title
        // and no initial load starts.
        classObject = (ClassObject) getIntent().getSerializableExtra("object");
        toolbar.setMainTitle((classObject != null) ? classObject.className : getResources().getString(R.string.plan_title));

        // Only the icon depends on this permission; the click listener in initEvent is attached
        // either way.
        if (UserManager.getInstance().hasPermission("week_schedule_update")) {
            toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
        }
        bindTitle(toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext, 16, 1, 16));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // Must be built before the load below, which reads its shown date.
        weekView = new CustomWeekView(mContext);
        recyclerView.addHeaderView(weekView);

        items = new ArrayList<>();
        adapter = new PlanAdapter(items, false);
        recyclerView.setAdapter(adapter);

        View view = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(view);

        if (classObject != null) {
            ProgressDialogUtils.show(mContext, R.string.listview_loading);
            mPresenter.getData(classObject.id, weekView.getShowDate().toString());
        }
    }

    @Override
    protected void initEvent() {
        weekView.setOnDateChangeListener(new CustomWeekView.OnDateChangeListener() {
            @Override
            public void onChange(CustomDate customDate) {
                // Without a class there is nothing to query, so the user gets a hint instead of a
                // request.
                if (classObject == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_class);
                    return;
                }
                ProgressDialogUtils.show(mContext, R.string.listview_loading);
                mPresenter.getData(classObject.id, customDate.toString());
            }

            @Override
            public void onSwitchWeek(CustomDate customDate) {
                // Switching weeks only redraws the strip; no data is loaded until a day is picked
                // through onChange.
                weekView.setData(customDate);
            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classObject == null) {
                    ToastUtils.show(mContext, R.string.class_tips_add_calss_class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The add screen receives the currently shown day and the class, so it works on
                // the same date the list shows.
                bundle.putSerializable("customDate", weekView.getShowDate());
                bundle.putSerializable("object", classObject);
                launchActivityForResult(AddPlanActivity.class, bundle, REQUEST_EDIT);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<IType>() {
            @Override
            public void onItemClick(IType item, View view, int position) {
                int id = view.getId();
                // Clicks reported from any other view id are ignored.
                if (id == R.id.rvImages) {
                    PlanImageObject object = (PlanImageObject) item;
                    // The item holds all its picture addresses as one comma-separated string; for
                    // example "a.jpg,b.jpg" gives two preview items in that order.
                    List<String> photos = Arrays.asList(object.picUrl.split(","));

                    ArrayList<ImageItem> images = new ArrayList<>();
                    // The preview screen loads pictures through ImagePicker's shared loader, so
                    // the loader is set before the screen is launched.
                    ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    for (String s : photos) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = s;
                        images.add(imageItem);
                    }

                    Bundle bundle = new Bundle();
                    // The position from the click callback becomes the picture the preview opens
                    // on.
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    //所有的图片
                    bundle.putSerializable("extra_image_items", images);
                    bundle.putSerializable("extra_image_status", false);

                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected PlanListPresenter loadPresenter() {
        return new PlanListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // classObject is non-null here, because the add screen is only launched after the null
            // check in the toolbar click.
            mPresenter.getData(classObject.id, weekView.getShowDate().toString());
        }
    }

    /**
     * 获取课程表成功
     */
    @Override
    public void onGetDataSuccess(PlanDayObject object) {
        // Cleared first, so a day with no data shows the empty view instead of the previous day's
        // rows.
        items.clear();

        // Pictures take priority: when picUrls is set, the day shows only the image row and the
        // text list is skipped. Otherwise each entry with a non-empty detail is kept; for example,
        // three entries with one blank detail give two rows.
        if (object != null && !TextUtils.isEmpty(object.picUrls)) {
            PlanImageObject imageObject = new PlanImageObject();
            imageObject.picUrl = object.picUrls;
            items.add(imageObject);

        } else if (object != null && object.list != null) {
            for (PlanObject planObject : object.list) {
                if (!TextUtils.isEmpty(planObject.detail)) {
                    items.add(planObject);
                }
            }
        }

        // Resets the list's pull-refresh and load-more states before redrawing.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, including when it returns
        // from the add screen.
        if (classObject != null) {
            mPresenter.getData(classObject.id, weekView.getShowDate().toString());
        }
    }
}
