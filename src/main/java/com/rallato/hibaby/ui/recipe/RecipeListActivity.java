/*
 * Shows one day's recipe for the date picked in a week calendar strip: a vertical list of meal
 * entries or a single image entry, plus a horizontal strip of photos. initData builds the toolbar,
 * both lists and the empty view, then asks the presenter for the shown date. The presenter answers
 * through onGetDataSuccess, which refills the two shared lists in place and notifies their
 * adapters. Picking a day, resuming the activity, or getting RESULT_OK back from AddRecipeActivity
 * all reload the same way. Tapping an image opens ImagePreviewActivity on the tapped picture.
 */
package com.rallato.hibaby.ui.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.RecipeAdapter;
import com.rallato.hibaby.adapter.RecipeImageAdapter;
import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeImageObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.GlideImageLoader;
import com.rallato.hibaby.common.utils.ProgressDialogUtils;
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

@Layout(R.layout.activity_recipe_list)
public class RecipeListActivity extends MVPBaseActivity<RecipeListPresenter> implements RecipeListContact.View {
    /**
     * Request code passed to launchActivityForResult from the toolbar click; onActivityResult
     * reloads only when this code comes back with RESULT_OK.
     */
    public static final int REQUEST_EDIT = 2;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.weekView)
    CustomWeekView weekView;
    private RecipeImageAdapter imageAdapter;
    /**
     * Backing list owned by imageAdapter; onGetDataSuccess clears and refills this same instance
     * so the adapter sees the change, and previewImage hands this list to the preview screen.
     */
    private ArrayList<ImageItem> imageItems;

    private RecipeAdapter recipeAdapter;
    /**
     * Holds either one RecipeImageObject or the day's meal entries, never both, because
     * onGetDataSuccess fills it from an if / else-if.
     */
    private ArrayList<IType> recipeItems;


    @Override
    protected void otherViewClick(View view) {

    }


    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.recipe_title));
        // The edit icon is drawn only with this permission; the right-title click listener in
        // initEvent is attached either way.
        if (UserManager.getInstance().hasPermission("food_week_update")) {
            toolbar.setRightTitleDrawable(R.drawable.ic_nav_edit);
        }
        bindTitle(toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HeaderSpaceItemDecoration(mContext,
                16));
        // Pull-to-refresh and load-more are off, so the list changes only on day selection, resume
        // or an edit result.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(layoutManager1);

        imageItems = new ArrayList<>();
        imageAdapter = new RecipeImageAdapter(imageItems, 9);
        // Not editable, so the photo strip is read-only here.
        imageAdapter.setEditable(false);
        rvImages.setAdapter(imageAdapter);
        rvImages.setNestedScrollingEnabled(false);

        recipeItems = new ArrayList<>();
        recipeAdapter = new RecipeAdapter(recipeItems, false);
        recyclerView.setAdapter(recipeAdapter);


        // Shown by the XRecyclerView when recipeItems is empty, for example after a null response.
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_error)).setImageResource(R.drawable.img_empty_recipe);
        ((TextView) emptyView.findViewById(R.id.tv_error)).setText(R.string.recipe_txt_empty);
        recyclerView.setEmptyView(emptyView);

        ProgressDialogUtils.show(mContext, R.string.listview_loading);
        // The date key is always weekView's shown date as a string, the same form used by every
        // later reload.
        mPresenter.getData(weekView.getShowDate().toString());
    }

    @Override
    protected void initEvent() {
        recipeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, View view, int position) {
                openRecipeImages((IType) data, view, position);
            }

            /**
             * 进入图片查看
             */
            private void openRecipeImages(IType object, View view, int position) {
                // Only clicks on the nested image strip of an image row are handled; other views
                // in a row do nothing. The cast relies on that view belonging to a
                // RecipeImageObject row.
                if (view.getId() == R.id.rvImages) {
                    RecipeImageObject item = (RecipeImageObject) object;
                    ArrayList<ImageItem> items = new ArrayList<>();
                    // The preview screen loads pictures through the ImagePicker singleton, so its
                    // loader is set before each launch.
                    ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    // picUrl is comma-separated: "a.jpg,b.jpg" gives two ImageItems, and position
                    // picks the one shown first.
                    List<String> strs = Arrays.asList(item.picUrl.split(","));
                    for (String str : strs) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = str;
                        items.add(imageItem);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_image_position", position);
                    bundle.putBoolean("extra_from_items", true);
                    bundle.putSerializable("extra_image_items", items);
                    bundle.putSerializable("extra_image_status", false);
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, View view, int position) {
                previewImage((ImageItem) data, view, position);
            }

            public void previewImage(ImageItem item, View view, int position) {
                ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_image_position", position);
                bundle.putBoolean("extra_from_items", true);
                // Passes the live imageItems list, so the preview shows exactly what the strip
                // currently holds.
                bundle.putSerializable("extra_image_items", imageItems);
                bundle.putSerializable("extra_image_status", false);
                launchActivity(ImagePreviewActivity.class, false, bundle);
            }
        });
        weekView.setOnDateChangeListener(new CustomWeekView.OnDateChangeListener() {
            @Override
            public void onSwitchWeek(CustomDate date) {
                // Switching weeks only redraws the strip; no data is fetched until a day is chosen
                // and onChange runs.
                weekView.setData(date);
            }

            @Override
            public void onChange(CustomDate date) {
                ProgressDialogUtils.show(mContext, R.string.listview_loading);
                mPresenter.getData(date.toString());
            }
        });
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("customDate", weekView.getShowDate());
                launchActivityForResult(AddRecipeActivity.class, bundle, REQUEST_EDIT);
            }
        });
    }


    @Override
    protected RecipeListPresenter loadPresenter() {
        return new RecipeListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            mPresenter.getData(weekView.getShowDate().toString());
        }
    }

    @Override
    public void onGetDataSuccess(RecipeDayObject data) {
        // Both lists are cleared first, so a null response or one with no content leaves them
        // empty and the empty view appears.
        recipeItems.clear();
        imageItems.clear();
        if (data != null) {
            // A non-empty picUrl wins: with picUrl "x.jpg" and three meals, recipeItems ends up
            // with just the one image row.
            if (!TextUtils.isEmpty(data.picUrl)) {
                RecipeImageObject imageObject = new RecipeImageObject();
                imageObject.picUrl = data.picUrl;
                recipeItems.add(imageObject);
            } else if (data.mealList != null) {
                recipeItems.addAll(data.mealList);
            }
            // imgurl "a,b,c" splits into three strip items; an empty or null imgurl leaves the
            // strip empty.
            if (!TextUtils.isEmpty(data.imgurl)) {
                for (String str : data.imgurl.split(",")) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = str;
                    imageItems.add(imageItem);
                }
            }
        }

        imageAdapter.notifyDataSetChanged();
        recipeAdapter.notifyDataSetChanged();
        // Resets XRecyclerView's loading and refresh states after the adapters have been notified.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the image preview or the edit screen.
        mPresenter.getData(weekView.getShowDate().toString());
    }
}
