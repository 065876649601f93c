/*
 * Shows a list of plan entries, each a text plan (type 2, read as PlanObject) or a set of images
 * (type 1, read as PlanImageObject), in a read-only or an editable mode fixed at construction.
 * getItemViewType maps a position and the mode to one of five row kinds, onCreateViewHolder
 * inflates that kind's layout, and onBindViewHolder fills it and sends every tap and text edit to
 * the one shared OnItemClickListener. In editable mode getItemCount adds one row past the list for
 * the add and submit controls. The adapter never changes items itself: the listener receives the
 * item, the view that fired and a position, and the caller must update the list and notify the
 * adapter.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.PlanImageObject;
import com.rallato.hibaby.bean.PlanObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.widget.GridSpacingItemDecoration;
import com.rallato.hibaby.common.widget.MyRecycleView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType: read-only text, read-only images, editable text,
     * editable images, and the bottom control row of editable mode.
     */
    private final int typeDetail = 0x01;
    private final int typeImage = 0x02;
    private final int typeEdit = 0x03;
    private final int typeEditImage = 0x04;
    private final int typeEditBottom = 0x05;

    private final List<IType> items;
    private OnItemClickListener<IType> itemClickListener;
    /**
     * Cap on entries: once the list holds this many, the bottom row hides its add control.
     */
    private final int maxItemCount = 50;

    private boolean editable = false;
    private int viewWidth = 0;

    public PlanAdapter(List<IType> items, boolean editable) {
        this.items = items;
        this.editable = editable;
    }

    public void setOnItemClickListener(OnItemClickListener<IType> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (0 == viewWidth) {
            viewWidth = parent.getMeasuredWidth();
        }
        if (typeEdit == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_edit, parent, false);
            return new EditViewHolder(view);
        } else if (typeEditImage == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_image, parent, false);
            return new ImageViewHolder(view);
        } else if (typeEditBottom == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_edit_bottom, parent, false);
            return new EditBottomViewHolder(view);
        }else if (typeImage == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_image, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false);
            return new ViewHolder(view);
        }
    }

    // item type 1 is an image item, item type 2 is a text plan item
    @Override
    public int getItemViewType(int position) {
        // In editable mode the position equal to items.size(), which is the extra row from
        // getItemCount, gives the bottom row, as does any position of a null list. Read-only mode
        // calls items.get directly; it is reached only for positions below items.size(), since
        // getItemCount returns 0 there for a null list.
        if (editable) {
            if (null != items && items.size() != position) {
                if (1 == items.get(position).getType()) return typeEditImage;
                else return typeEdit;
            } else {
                return typeEditBottom;
            }
        } else {
            if (1 == items.get(position).getType()) return typeImage;
            else return typeDetail;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // item is null for the bottom row, whose position lies just past the list.
        final IType item = (null == items || items.size() <= position) ? null : items.get(position);
        // planObject is set only for type 2 entries; the text-row branches below read it.
        final PlanObject planObject = (null != item && 2 == item.getType()) ? (PlanObject) item : null;

        if (getItemViewType(position) == typeEdit) {
            final EditViewHolder editHolder = (EditViewHolder) holder;
            editHolder.tvBeginTime.setText(planObject.beginTime);
            editHolder.tvEndTime.setText(planObject.endTime);
            editHolder.tvLocation.setText(planObject.roomName);
            // A recycled holder still carries the watcher from its earlier row in the EditText's
            // tag. It is removed before setText below; otherwise filling in this row's text would
            // fire the old watcher and report it as an edit at the old position, and watchers
            // would pile up on each rebind.
            if (null != editHolder.tvDetail.getTag() && editHolder.tvDetail.getTag() instanceof TextWatcher) {
                editHolder.tvDetail.removeTextChangedListener((TextWatcher) editHolder.tvDetail.getTag());
            }
            // The text is set while no watcher is attached, so filling the row does not call the
            // listener; the new watcher is added only afterward and kept in the tag for the next
            // rebind.
            editHolder.tvDetail.setText(planObject.detail);

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit is sent as a new PlanObject carrying just the detail text, with
                    // the tvDetail view and the position captured at bind time; the listener must
                    // copy the text into its own entry at that position.
                    if (null != itemClickListener) {
                        PlanObject obj = new PlanObject();
                        obj.detail = ((EditViewHolder) holder).tvDetail.getText().toString();
                        itemClickListener.onItemClick(obj, editHolder.tvDetail, position);
                    }
                }
            };
            editHolder.tvDetail.addTextChangedListener(watcher);
            editHolder.tvDetail.setTag(watcher);

            // These four views send the same row item, and so do the four bottom-row controls, so
            // the listener must tell the action apart by the view, for example by its id.
            editHolder.tvBeginTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
            editHolder.tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
            editHolder.tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
            editHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
        } else if (getItemViewType(position) == typeEditBottom) {
            final EditBottomViewHolder bottomHolder = (EditBottomViewHolder) holder;
            // On an empty list only the separate add-text and add-image buttons show; otherwise
            // they are hidden and the combined layoutAdd is shown instead.
            if (null == items || items.isEmpty()) {
                bottomHolder.tvAddImage.setVisibility(View.VISIBLE);
                bottomHolder.tvAddText.setVisibility(View.VISIBLE);
                bottomHolder.layoutAdd.setVisibility(View.GONE);
            } else {
                bottomHolder.tvAddImage.setVisibility(View.GONE);
                bottomHolder.tvAddText.setVisibility(View.GONE);
                // The bottom row sits at position items.size(), so this hides layoutAdd once the
                // list reaches maxItemCount: with 49 items position 49 is below 50 and adding
                // stays visible, with 50 items it is hidden.
                bottomHolder.layoutAdd.setVisibility((position >= maxItemCount) ? View.GONE : View.VISIBLE);
                // A list holding only one image entry also hides layoutAdd, which leaves tvSubmit
                // as the only visible control on the bottom row.
                if (1 == items.size() && 1 == items.get(0).getType()) {
                    bottomHolder.layoutAdd.setVisibility(View.GONE);
                }
            }

            // For the bottom row item is null, because position equals items.size(), so the
            // listener receives null as the item for all four controls.
            bottomHolder.layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
            bottomHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });

            bottomHolder.tvAddText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
            bottomHolder.tvAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(item, view, position);
                    }
                }
            });
        } else if (getItemViewType(position) == typeDetail) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tvDetail.setText(planObject.detail);
            // Begin and end are joined by a full-width tilde, e.g. beginTime 08:00 and endTime
            // 09:00 show as 08:00～09:00.
            holder1.tvTime.setText(String.format("%s～%s", planObject.beginTime, planObject.endTime));
            holder1.tvLocation.setText(planObject.roomName);
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing room
            // hides the location line.
            holder1.tvLocation.setVisibility(!TextUtils.isEmpty(planObject.roomName) ? View.VISIBLE : View.GONE);
        } else if (getItemViewType(position) == typeImage) {//图片
            final PlanImageObject imageObject = (PlanImageObject) item;
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // picUrl holds image paths separated by commas; each piece becomes one ImageItem whose
            // path is that piece, e.g. "a.jpg,b.jpg" gives two items.
            List<String> images = Arrays.asList(imageObject.picUrl.split(","));
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            for (String str : images) {
                ImageItem it = new ImageItem();
                it.path = str;
                imageItems.add(it);
            }
            final PlanImageAdapter adapter = new PlanImageAdapter(imageItems);
            adapter.setEdit(false);
            imageHolder.rvImages.setAdapter(adapter);
            // Column count is the image count capped at 3: one image gives a single column, two
            // give two, three or more give three; PlanImageAdapter sizes its read-only cells to
            // match.
            GridLayoutManager layoutManager = new GridLayoutManager(imageHolder.rvImages.getContext(), imageItems.size() >= 3 ? 3 : imageItems.size());
            imageHolder.rvImages.setLayoutManager(layoutManager);
            // A recycled holder keeps the decoration added at its last bind; removing the first
            // one before adding a new one stops the spacing from stacking on each rebind.
            if (imageHolder.rvImages.getItemDecorationCount() > 0 && null != imageHolder.rvImages.getItemDecorationAt(0)) {
                imageHolder.rvImages.removeItemDecoration(imageHolder.rvImages.getItemDecorationAt(0));
            }
            imageHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(imageHolder.rvImages.getContext(), imageItems.size() >= 3 ? 3 : imageItems.size(), 0, true));
            // Taps inside the grid are reported with the whole PlanImageObject and the inner
            // RecyclerView as the view; the position passed on is the tapped image's index in the
            // grid, not this row's position, because the inner parameter shadows it.
            adapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
                @Override
                public void onItemClick(ImageItem item, View v, int position) {
                    if (null != itemClickListener) {
                        itemClickListener.onItemClick(imageObject, imageHolder.rvImages, position);
                    }
                }
            });
        }else if (getItemViewType(position) == typeEditImage) {//图片
                final PlanImageObject imageObject = (PlanImageObject) item;
                final ImageViewHolder imageHolder = (ImageViewHolder) holder;
                List<String> images = Arrays.asList(imageObject.picUrl.split(","));
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                for (String str : images) {
                    ImageItem it = new ImageItem();
                    it.path = str;
                    imageItems.add(it);
                }
                final PlanImageAdapter adapter = new PlanImageAdapter(imageItems);
                // In edit mode the image adapter shows delete icons and, while there are fewer
                // than nine images, an add slot at index images.size().
                adapter.setEdit(true);
                imageHolder.rvImages.setAdapter(adapter);
                // Editable rows always use three columns, whatever the image count, matching the
                // third-width cells PlanImageAdapter uses in edit mode.
                GridLayoutManager layoutManager = new GridLayoutManager(imageHolder.rvImages.getContext(), 3);
                imageHolder.rvImages.setLayoutManager(layoutManager);
                if (imageHolder.rvImages.getItemDecorationCount() > 0 && null != imageHolder.rvImages.getItemDecorationAt(0)) {
                    imageHolder.rvImages.removeItemDecoration(imageHolder.rvImages.getItemDecorationAt(0));
                }
                imageHolder.rvImages.addItemDecoration(new GridSpacingItemDecoration(imageHolder.rvImages.getContext(), 3, 0, true));
                adapter.setOnItemClickListener(new OnItemClickListener<ImageItem>() {
                    @Override
                    public void onItemClick(ImageItem item, View v, int position) {
                        if (null != itemClickListener) {
                            // A delete-icon tap is passed on with that icon as the view, any other
                            // tap (an image or the add slot) with the inner RecyclerView, so the
                            // listener can tell deleting from picking by the view; the position is
                            // the index within the grid.
                            if(v.getId()==R.id.ivDeleteImage){
                                itemClickListener.onItemClick(imageObject, v, position);
                            }else{
                                itemClickListener.onItemClick(imageObject, imageHolder.rvImages, position);
                            }
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        if (editable) {
            // Editable mode adds one trailing bottom row, so an empty or null list still shows the
            // controls; read-only mode shows exactly the list.
            return (null != items) ? items.size() + 1 : 1;
        } else {
            return (null == items) ? 0 : items.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.tvDetail)
        TextView tvDetail;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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

    /**
     * Holder for an editable text row; the EditText's tag holds the TextWatcher attached by the
     * last bind so the next bind can remove it.
     */
    public class EditViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBeginTime)
        TextView tvBeginTime;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.tvDetail)
        EditText tvDetail;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvLocation)
        TextView tvLocation;

        public EditViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvImages)
        MyRecycleView rvImages;

        public ImageViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
