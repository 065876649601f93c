/*
 * Shows a mixed search result list in a RecyclerView: group headings, student entries, four kinds
 * of notice cards and "more" rows. getItemViewType turns each SearchResultObject's itemType and
 * type into a view type, and onCreateViewHolder inflates a matching layout and holder.
 * onBindViewHolder then fills the holder from the same fields, so its casts hold only while those
 * fields agree with the view type. Clicks on any row go to the one listener set through
 * setOnItemClickListener, together with the item and its position.
 */
package com.rallato.hibaby.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.DensityUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.common.utils.H5Utils;

import java.util.List;

/**
 * 搜索
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept by reference and never edited here, so callers must notify the adapter
     * after they change it.
     */
    private final List<SearchResultObject> items;

    /**
     * Optional; when null, row clicks are ignored.
     */
    private OnItemClickListener<SearchResultObject> itemClickListener;

    public SearchResultAdapter(List<SearchResultObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<SearchResultObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Maps view types from getItemViewType to layouts: -2 heading, -1 more row, 1 student, 2 to 5
     * the shared notice card, and anything else, including 0, the dropdown option layout with a
     * plain ViewHolder. Each inflate passes attachToRoot false so RecyclerView attaches the view
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case -2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title, parent, false);
                return new TitleViewHolder(view);

            case -1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_more, parent, false);
                return new MoreViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_student, parent, false);
                return new StudentViewHolder(view);

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
                return new NoticeViewHolder(view);

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
                return new NoticeViewHolder(view);

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
                return new NoticeViewHolder(view);

            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
                return new NoticeViewHolder(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down_option, parent, false);
                return new ViewHolder(view);
        }
    }

    /**
     * Binds by itemType: 0 fills a student or notice row according to type, 1 fills a heading, and
     * 2 (more rows) gets only the click listener. Items with itemType 0 whose type is not 1 to 5
     * reach the plain ViewHolder and are left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SearchResultObject item = items.get(position);

        if (item.itemType == 0) {
            if (1 == item.type) {
                StudentViewHolder viewStudentHolder = (StudentViewHolder) viewHolder;
                viewStudentHolder.tvName.setText(item.studentName);
                // Passes the default circular avatar drawable to GlideUtils along with imgurl for
                // the round avatar.
                GlideUtils.loadCircleImage(viewHolder.itemView.getContext(), R.drawable.morentouxiang_circle, item.imgurl, viewStudentHolder.ivImage);

            } else if (2 == item.type) {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) viewHolder;
                // Author visibility is reset on every bind because a recycled card may last have
                // shown a type-5 item, which hides it.
                noticeHolder.tvAuthor.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(noticeHolder.ivType.getContext(), R.drawable.banjitongzhi, noticeHolder.ivType);
                noticeHolder.tvTitle.setText(item.title);
                // notice_txt_author is a format string, and String.format inserts authorName into
                // it.
                noticeHolder.tvAuthor.setText(String.format(noticeHolder.tvAuthor.getContext().getResources().getString(R.string.notice_txt_author), item.authorName));
                // HTML tags are stripped from content so the card shows plain text.
                noticeHolder.tvContent.setText(H5Utils.removeHtmlTag(item.content));
                noticeHolder.tvTime.setText(DateUtils.formatDateTotal(item.createTime));
                // The read marker is hidden for every notice type in search results.
                noticeHolder.ivRead.setVisibility(View.GONE);


            } else if (4 == item.type) {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) viewHolder;
                noticeHolder.tvAuthor.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(noticeHolder.ivType.getContext(), R.drawable.jiaofeitongzhi, noticeHolder.ivType);
                noticeHolder.tvTitle.setText(item.title);
                noticeHolder.tvAuthor.setText(String.format(noticeHolder.tvAuthor.getContext().getResources().getString(R.string.notice_txt_author), item.authorName));
                noticeHolder.tvContent.setText(H5Utils.removeHtmlTag(item.content));
                noticeHolder.tvTime.setText(DateUtils.formatDateTotal(item.createTime));
                noticeHolder.ivRead.setVisibility(View.GONE);


            } else if (3 == item.type) {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) viewHolder;
                noticeHolder.tvAuthor.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(noticeHolder.ivType.getContext(), R.drawable.huodongtongzhi, noticeHolder.ivType);
                noticeHolder.tvTitle.setText(item.title);
                noticeHolder.tvAuthor.setText(String.format(noticeHolder.tvAuthor.getContext().getResources().getString(R.string.notice_txt_author), item.authorName));
                noticeHolder.tvContent.setText(H5Utils.removeHtmlTag(item.content));
                noticeHolder.tvTime.setText(DateUtils.formatDateTotal(item.createTime));
                noticeHolder.ivRead.setVisibility(View.GONE);

            } else if (5 == item.type) {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) viewHolder;
                // Type 5 cards hide the author line; its text is still set below but not visible.
                noticeHolder.tvAuthor.setVisibility(View.GONE);
                GlideUtils.loadImageView(noticeHolder.ivType.getContext(), R.drawable.xinwentongzhi, noticeHolder.ivType);
                noticeHolder.tvTitle.setText(item.title);
                noticeHolder.tvAuthor.setText(String.format(noticeHolder.tvAuthor.getContext().getResources().getString(R.string.notice_txt_author), item.authorName));
                noticeHolder.tvContent.setText(H5Utils.removeHtmlTag(item.content));
                noticeHolder.tvTime.setText(DateUtils.formatDateTotal(item.createTime));
                noticeHolder.ivRead.setVisibility(View.GONE);
            }


            // Card margins depend on neighbours: 16dp above the first row or a row directly after
            // a heading (itemType 1), otherwise 2dp, with 16dp left, right and bottom. Example: a
            // heading at 3 and notices at 4 and 5 give 16dp above 4 and 2dp above 5.
            if (2 == item.type || 4 == item.type ||
                    3 == item.type || 5 == item.type) {
                NoticeViewHolder noticeHolder = (NoticeViewHolder) viewHolder;
                int marginTop = DensityUtils.dp2px(2);
                if (position == 0) {
                    marginTop = DensityUtils.dp2px(16);
                } else {
                    // larger top margin directly below a group title
                    if (1 == items.get(position - 1).itemType) {
                        marginTop = DensityUtils.dp2px(16);
                    }
                }
                // Existing layout params are edited in place when they already carry margins;
                // otherwise a MarginLayoutParams copy of the width and height is made.
                ViewGroup.LayoutParams layoutParams = noticeHolder.layoutCard.getLayoutParams();
                final ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = ((ViewGroup.MarginLayoutParams) layoutParams);
                } else {
                    params = new ViewGroup.MarginLayoutParams(layoutParams);
                }

                params.setMargins(DensityUtils.dp2px(16), marginTop, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
                // Setting the params back requests a new layout so the changed margins take
                // effect.
                noticeHolder.layoutCard.setLayoutParams(params);
            }

        } else if (1 == item.itemType) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            titleViewHolder.tvContent.setText(item.title);
            // The heading icon comes from item.getIconResId and is drawn left of the text, 10dp
            // from it.
            Drawable drawable = viewHolder.itemView.getResources().getDrawable(item.getIconResId());
            titleViewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            titleViewHolder.tvContent.setCompoundDrawablePadding(DensityUtils.dp2px(10));
        }

        // The listener is replaced on each bind and closes over this item and position, so a click
        // reports the data the row was last bound with.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, v, position);
                }
            }
        });
    }

    /**
     * itemType 0 passes type through (1 student, 2 to 5 notices), 1 gives -2, 2 gives -1, and any
     * other itemType gives 0. For example, an item with itemType 0 and type 3 yields 3, a notice
     * card, while itemType 1 yields -2 whatever its type.
     */
    @Override
    public int getItemViewType(int position) {
        SearchResultObject item = items.get(position);
        if (0 == item.itemType) {
            return item.type;
        } else if (1 == item.itemType) {
            return -2;
        } else if (2 == item.itemType) {
            return -1;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is requested from it.
        return items == null ? 0 : items.size();
    }

    /**
     * Fallback holder for unrecognised view types; only its text field is bound, and
     * onBindViewHolder never writes to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);

            // ButterKnife.bind finds the matching _ViewBinding class and fills the @BindView
            // fields; each holder below makes the same call.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Heading row; tvContent shows the group title with its icon.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public TitleViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Student row with a circular avatar and the student's name.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImage)
        ImageView ivImage;

        @BindView(R.id.tvName)
        TextView tvName;

        public StudentViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared card for notice types 2 to 5; layoutCard is the view whose margins onBindViewHolder
     * adjusts.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvContent)
        TextView tvContent;

        @BindView(R.id.ivType)
        ImageView ivType;

        @BindView(R.id.tvAuthor)
        TextView tvAuthor;

        @BindView(R.id.ivRead)
        ImageView ivRead;

        @BindView(R.id.layoutCard)
        CardView layoutCard;

        public NoticeViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for itemType 2; its text comes from the layout and is not set by onBindViewHolder.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvContent)
        TextView tvContent;

        public MoreViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
