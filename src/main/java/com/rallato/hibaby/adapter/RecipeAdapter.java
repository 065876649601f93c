/*
 * Supplies a RecyclerView with a recipe's rows, in either a read-only view mode or an edit mode.
 * getItemViewType picks one of five row kinds from editMode and each item's getType code. Code 1
 * is an image row, cast to RecipeImageObject, and code 2 is a meal, cast to RecipeMealObject.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Edit mode adds
 * one extra row past the end of the list for the add and submit actions. Every click, delete,
 * image tap and name edit is reported through one OnItemClickListener, which tells events apart by
 * the view and the item it receives.
 */
package com.rallato.hibaby.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.RecipeImageObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.MyRecycleView;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;
import com.lzy.imagepicker.bean.ImageItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference and only read here, so the caller must change it and notify
     * the adapter itself.
     */
    private final List<IType> items;
    /**
     * getItemViewType returns these codes and onCreateViewHolder receives them back, so each code
     * only needs to be distinct.
     */
    private final int TYPE_ITEM = 1;
    private final int TYPE_ITEM_IMAGE = 2;
    private final int TYPE_EDIT = 3;
    private final int TYPE_EDIT_IMAGE = 4;
    private final int TYPE_EDIT_BOTTOM = 5;
    private OnItemClickListener<IType> onItemClickListener;
    /**
     * Set at construction. It adds one row to the count and switches every row to its editing
     * layout.
     */
    private boolean editMode;
    /**
     * The add control on the bottom row is hidden at or beyond this position. That row sits at
     * items.size(), so a list of 20 or more items hides it.
     */
    private int maxAddImageIndex = 20;

    /**
     * Stores the parent's width the first time a holder is created; 0 means no width has been
     * recorded yet.
     */
    private int measuredWidth = 0;

    public RecipeAdapter(List<IType> items, boolean editMode) {

        this.items = items;
        this.editMode = editMode;
    }

    /**
     * Read-only meal row: the name, an HTML detail with inline drawables, and an optional nutrient
     * line with its divider.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.layoutContent)
        ViewGroup layoutContent;
        @BindView(R.id.tvDishNutrient)
        TextView tvDishNutrient;
        @BindView(R.id.viewDishSeparation)
        View viewDishSeparation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a nested grid of images and serves both view-mode and edit-mode image rows.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvImages)
        MyRecycleView rvImages;

        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Editable meal row. Changes to the name field are reported back, and the dish area and the
     * delete icon raise clicks.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        EditText tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.layoutDish)
        ViewGroup layoutDish;
        @BindView(R.id.tvDishDetail)
        TextView tvDishDetail;
        @BindView(R.id.tvDishNutrient)
        TextView tvDishNutrient;
        @BindView(R.id.viewDishSeparation)
        View viewDishSeparation;

        public EditViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The last row in edit mode. It holds submit and the add controls, and which add controls show
     * depends on whether the list is empty.
     */
    public class EditBottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSubmit)
        TextView tvSubmit;
        @BindView(R.id.layoutAdd)
        ViewGroup layoutAdd;
        @BindView(R.id.tvAddText)
        TextView tvAddText;
        @BindView(R.id.tvAddImage)
        TextView tvAddImage;

        public EditBottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void setOnItemClickListener(OnItemClickListener<IType> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The width is read only on the first creation, and later holders keep that first value.
        if (0 == measuredWidth) {
            measuredWidth = parent.getMeasuredWidth();
        }
        if (viewType == TYPE_EDIT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_edit, parent, false);
            holder = new EditViewHolder(view);
        } else if (viewType == TYPE_EDIT_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_image, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_EDIT_BOTTOM) {//底部添加
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_edit_bottom, parent, false);
            holder = new EditBottomViewHolder(view);
        } else if (viewType == TYPE_ITEM_IMAGE) {
            //展示图片
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_image, parent, false);
            holder = new ImageViewHolder(view);
        } else {
            // Any other type, which here means TYPE_ITEM, gets the plain meal layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // In view mode the position is always inside the list, because getItemCount returns
        // exactly items.size() there.
        if (!editMode) {
            if (1 == items.get(position).getType()) {
                //展示图片
                return TYPE_ITEM_IMAGE;
            }
            return TYPE_ITEM;
        } else {
            // The extra row from getItemCount sits at index items.size(). For example, with 3
            // items positions 0 to 2 use the item's type and position 3 is the bottom row; with a
            // null list position 0 is the only row.
            if (null == items || items.size() == position) {//添加部分
                return TYPE_EDIT_BOTTOM;
            }
            if (1 == items.get(position).getType()) {
                //编辑图片
                return TYPE_EDIT_IMAGE;
            }
            return TYPE_EDIT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // item stays null for the bottom row, whose position equals items.size().
        IType item = null;
        if (null != items && items.size() > position) {
            item = items.get(position);
        }
        RecipeMealObject it = null;
        // Only type 2 items are treated as meals, and `it` feeds the meal branches below.
        if (null != item && 2 == item.getType()) {
            it = (RecipeMealObject) item;
        }
        if (getItemViewType(position) == TYPE_EDIT) {//编辑
            final EditViewHolder editHolder = (EditViewHolder) holder;
            // Made final so the handlers can reach it. position is also the index at bind time and
            // is not read again when a click happens.
            final IType finalItem = item;
            // Taps on the dish area and on the delete icon both reach the listener with the same
            // item and position, so the listener tells them apart by the view.
            editHolder.layoutDish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem, v, position);
                    }
                }
            });
            // The meal detail is HTML whose img sources are drawable names. Each one is resolved
            // through getResourceId and given its intrinsic bounds so it can be drawn inline.
            Spanned span = Html.fromHtml(it.getMealDetail(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable d = editHolder.tvDishDetail.getResources().getDrawable(getResourceId(source));
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                    return d;
                }
            }, null);
            editHolder.tvDishDetail.setText(span);
            // With no nutrient string, both the divider and the nutrient text are hidden, so no
            // empty label or stray line shows.
            if (TextUtils.isEmpty(it.getMealNutrient(editHolder.tvDishNutrient.getContext()))) {
                editHolder.viewDishSeparation.setVisibility(View.GONE);
                editHolder.tvDishNutrient.setVisibility(View.GONE);
            } else {
                editHolder.viewDishSeparation.setVisibility(View.VISIBLE);
                editHolder.tvDishNutrient.setVisibility(View.VISIBLE);
                // Shown as the localized nutrients label, a colon, then the nutrient string.
                editHolder.tvDishNutrient.setText(String.format("%s: %s", editHolder.tvDishNutrient.getContext().getResources().getString(R.string.recipe_txt_nutrients), it.getMealNutrient(editHolder.tvDishNutrient.getContext())));
            }

            editHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem, v, position);
                    }
                }
            });
            // A recycled holder still keeps the previous item's watcher in its tag. Removing it
            // first stops the setText below from being reported as an edit of the old position.
            if (editHolder.tvName.getTag() instanceof TextWatcher) {
                editHolder.tvName.removeTextChangedListener((TextWatcher) editHolder.tvName.getTag());
            }
            // The text is set before the new watcher is attached, so filling the field does not
            // fire afterTextChanged.
            editHolder.tvName.setText(it.mealName);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change sends a new meal object that holds only the current name,
                    // together with the EditText as the view, so the listener can tell an edit
                    // from a click.
                    if (null != onItemClickListener) {
                        RecipeMealObject obj = new RecipeMealObject();
                        obj.mealName = ((EditViewHolder) holder).tvName.getText().toString();
                        onItemClickListener.onItemClick(obj, editHolder.tvName, position);
                    }
                }
            };
            // The keyboard action moves focus to the next view below, if there is one, and returns
            // true to consume the action.
            editHolder.tvName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    View next = v.focusSearch(View.FOCUS_DOWN);
                    if (next != null)
                        next.requestFocus(View.FOCUS_DOWN);
                    return true;
                }
            });
            editHolder.tvName.addTextChangedListener(watcher);
            // Kept in the tag so the next bind of this holder can find and remove it.
            editHolder.tvName.setTag(watcher);
        } else if (getItemViewType(position) == TYPE_EDIT_BOTTOM) {//底部添加
            final EditBottomViewHolder bottomHolder = (EditBottomViewHolder) holder;
            // With no items, only the add-text and add-image labels appear. Once items exist those
            // labels hide and the add container is shown instead.
            if (null == items || items.isEmpty()) {
                bottomHolder.tvAddImage.setVisibility(View.VISIBLE);
                bottomHolder.tvAddText.setVisibility(View.VISIBLE);
                bottomHolder.layoutAdd.setVisibility(View.GONE);
            } else {
                bottomHolder.tvAddImage.setVisibility(View.GONE);
                bottomHolder.tvAddText.setVisibility(View.GONE);
                // With 5 items the bottom row is at position 5, which is below 20, so the add
                // container shows; with 20 items it is at 20 and hides.
                bottomHolder.layoutAdd.setVisibility(position >= maxAddImageIndex ? View.GONE : View.VISIBLE);
                //仅图片时隐藏添加图片人口
                if (1 == items.size() && 1 == items.get(0).getType()) {
                    // A list made of a single image row also hides the add container, overriding
                    // the line above.
                    bottomHolder.layoutAdd.setVisibility(View.GONE);
                }
            }
            // This is null here because the row lies past the end of the list. The handlers below
            // pass null, so the listener has to act on the tapped view alone.
            final IType finalItem1 = item;
            bottomHolder.layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem1, v, position);
                    }
                }
            });
            bottomHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem1, v, position);
                    }
                }
            });
            bottomHolder.tvAddText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem1, v, position);
                    }
                }
            });
            bottomHolder.tvAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(finalItem1, v, position);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_ITEM) {//展示item
            final ViewHolder viewHolder = (ViewHolder) holder;

            Spanned span = Html.fromHtml(it.getMealDetail(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable d = viewHolder.tvDetail.getResources().getDrawable(getResourceId(source));
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

                    return d;
                }
            }, null);
            viewHolder.tvDetail.setText(span);
            if (TextUtils.isEmpty(it.getMealNutrient(viewHolder.tvDishNutrient.getContext()))) {
                viewHolder.viewDishSeparation.setVisibility(View.GONE);
                viewHolder.tvDishNutrient.setVisibility(View.GONE);
            } else {
                viewHolder.viewDishSeparation.setVisibility(View.VISIBLE);
                viewHolder.tvDishNutrient.setVisibility(View.VISIBLE);
                viewHolder.tvDishNutrient.setText(String.format("%s: %s", viewHolder.tvDishNutrient.getContext().getResources().getString(R.string.recipe_txt_nutrients), it.getMealNutrient(viewHolder.tvDishNutrient.getContext())));
            }
            viewHolder.tvName.setText(it.mealName);
            // Even positions are selected and odd ones are not, which alternates the row look.
            // Both outcomes are set so a recycled row does not keep its old state.
            viewHolder.tvName.setSelected(position % 2 == 0);
            viewHolder.layoutContent.setSelected(position % 2 == 0);
            // Only the first row gets a 16dp top padding. Other rows are reset to zero because
            // holders are recycled.
            if (position == 0) {
                holder.itemView.setPadding(0, DensityUtils.dp2px(16), 0, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        } else if (getItemViewType(position) == TYPE_ITEM_IMAGE) {
            //图片item
            final RecipeImageObject object = (RecipeImageObject) item;
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // picUrl holds comma-separated URLs, and each one becomes an ImageItem path; "a,b"
            // gives two images.
            List<String> list = Arrays.asList(object.picUrl.split(","));
            final ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (String url : list) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                imageItems.add(imageItem);
            }
            PlanImageAdapter imageAdapter = new PlanImageAdapter(imageItems);
            imageAdapter.setEdit(false);
            imageHolder.rvImages.setAdapter(imageAdapter);
            // The column count is the number of images capped at 3: 2 images give 2 columns and 5
            // give 3. The same count is passed to the spacing decoration.
            GridLayoutManager layoutManager = new GridLayoutManager(imageHolder.rvImages.getContext(), imageItems.size() >= 3 ? 3 : imageItems.size());
            imageHolder.rvImages.setLayoutManager(layoutManager);
            // Removes the decoration added by an earlier bind of this recycled holder so the
            // spacing does not stack. Only index 0 is removed, which assumes at most one
            // decoration is present.
            if (imageHolder.rvImages.getItemDecorationCount() > 0) {
                if (imageHolder.rvImages.getItemDecorationAt(0) != null)
                    imageHolder.rvImages.removeItemDecoration(imageHolder.rvImages.getItemDecorationAt(0));
            }
            //仅一张时和线性一样
            imageHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(imageHolder.rvImages.getContext(), imageItems.size() >= 3 ? 3 : imageItems.size(), 0, true));
            // Inside this callback, position is the tapped image's index in the inner grid and
            // hides the row position. The whole image object and the grid view are reported.
            imageAdapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
                @Override
                public void onItemClick(ImageItem imageItem, View view, int position) {

                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(object, imageHolder.rvImages, position);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_EDIT_IMAGE) {
            final RecipeImageObject object = (RecipeImageObject) item;
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;
            List<String> list = Arrays.asList(object.picUrl.split(","));
            final ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (String url : list) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                imageItems.add(imageItem);
            }
            PlanImageAdapter imageAdapter = new PlanImageAdapter(imageItems);
            // Edit mode always uses 3 columns, whatever the number of images.
            imageAdapter.setEdit(true);
            imageHolder.rvImages.setAdapter(imageAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(imageHolder.rvImages.getContext(), 3);
            imageHolder.rvImages.setLayoutManager(layoutManager);
            if (imageHolder.rvImages.getItemDecorationCount() > 0) {
                if (imageHolder.rvImages.getItemDecorationAt(0) != null)
                    imageHolder.rvImages.removeItemDecoration(imageHolder.rvImages.getItemDecorationAt(0));
            }
            imageHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(imageHolder.rvImages.getContext(), 3, 0, true));
            // A tap on an image's delete icon passes that icon, and any other tap passes the grid,
            // so the listener can tell a delete from a view. In both cases position is the image
            // index.
            imageAdapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
                @Override
                public void onItemClick(ImageItem imageItem, View view, int position) {
                    if (null != onItemClickListener) {
                        if (view.getId() == R.id.ivDeleteImage) {
                            onItemClickListener.onItemClick(object, view, position);
                        } else {
                            onItemClickListener.onItemClick(object, imageHolder.rvImages, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps a drawable name to its id by reading, through reflection, the static R.drawable field
     * with that name. Any failure, such as an unknown name, prints the stack trace and returns 0.
     */
    public int getResourceId(String variableName) {
        try {
            Class<?> res = R.drawable.class;
            Field field = res.getField(variableName);
            return Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // In edit mode 3 items give 4 rows, with the bottom row at 3, and a null list still gives
        // the single bottom row. In view mode a null list gives 0 rows.
        if (editMode) {//编辑模式加底部提示视图
            return items != null ? items.size() + 1 : 1;
        } else {
            return items == null ? 0 : items.size();
        }
    }

}
