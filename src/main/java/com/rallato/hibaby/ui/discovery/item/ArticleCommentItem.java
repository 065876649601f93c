/*
 * Binds one comment to its row and keeps the fold state on the comment object, so a recycled row
 * shows the same state when the comment is bound again. Taps on expand and delete go back through
 * the listener set by setExcessiveObj. Each tap carries the position the row was bound at.
 */
package com.rallato.hibaby.ui.discovery.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;

/**
 * One article comment; long text folds to three lines, and the user's own comment can be deleted.
 */
@Layout(R.layout.item_article_comment)
public class ArticleCommentItem extends AbstractItem<ArticalCommentObject> {

    /**
     * Rows longer than this many lines get the expand toggle and fold to this height.
     */
    private static final int COLLAPSED_LINES = 3;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvExpand)
    TextView tvExpand;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    private OnExcessiveListener excessiveListener;

    public ArticleCommentItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(final ArticalCommentObject data, final int position) {
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, data.imgurl, ivAvatar);
        tvName.setText(data.getName());
        tvTime.setText(DateUtils.formatDateTotal(data.createTime));
        tvContent.setText(data.content);
        showCollapsed(data.isCollapsed);
        // The toggle stays hidden until the posted runnable reads the line count, which happens
        // after the new text has had a layout pass.
        tvExpand.setVisibility(View.GONE);
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // Example: with COLLAPSED_LINES at 3, a comment laid out on 5 lines shows the
                // toggle, and one on 3 lines does not.
                tvExpand.setVisibility(tvContent.getLineCount() > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
            }
        });
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on the data object itself, so the state outlasts this binding.
                // Expanding lifts the line limit to Integer.MAX_VALUE and switches the label to
                // the collapse text.
                data.isCollapsed = !data.isCollapsed;
                showCollapsed(data.isCollapsed);
                if (excessiveListener != null) {
                    excessiveListener.onExpandStateChanged(data.isCollapsed, view, position);
                }
            }
        });
        // Delete is offered only when the current user's id equals the comment's userId.
        tvDelete.setVisibility(UserManager.getInstance().getUserId().equals(data.userId) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) {
                    // position is the one captured at bind time, not looked up on click.
                    excessiveListener.onDeleteClick(view, position);
                }
            }
        });
    }

    private void showCollapsed(boolean isCollapsed) {
        tvContent.setMaxLines(isCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        tvExpand.setText(isCollapsed ? R.string.discovery_txt_expand : R.string.discovery_txt_collapse);
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        excessiveListener = (OnExcessiveListener) obj;
    }

    public interface OnExcessiveListener {
        void onDeleteClick(View view, int position);

        void onExpandStateChanged(boolean isCollapsed, View view, int position);
    }
}
