/*
 * Binds one LeaveObject into a leave row: avatar, name, approval status, leave type and days, date
 * range, remark and approver. It then shows approve and refuse buttons or a revoke button,
 * depending on the status and on the list type. The list type and all three button actions come
 * from the object given to setExcessiveObj. That call must come before setData, or the row falls
 * back to type 6 and shows no buttons.
 */
package com.rallato.hibaby.ui.attend.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.DateUtils;
import com.rallato.hibaby.common.utils.GlideUtils;

/**
 * One leave request. The list type from OnExcessiveListener decides the row: 1 teacher and 3
 * student leave to approve, 5 the teacher's own leave (revocable), anything else read only.
 */
@Layout(R.layout.item_attend_leave)
public class LeaveItem extends AbstractItem<LeaveObject> {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvApprover)
    TextView tvApprover;
    @BindView(R.id.layoutReply)
    ViewGroup layoutReply;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvRevoke)
    TextView tvRevoke;

    private OnExcessiveListener excessiveListener;

    public LeaveItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(LeaveObject data, final int position) {
        // Without a listener the type is 6, which matches neither the reply case (1 or 3) nor the
        // revoke case (5).
        int type = excessiveListener != null ? excessiveListener.getType() : 6;
        GlideUtils.loadCircleImage(itemView.getContext(), R.drawable.morentouxiang_circle, data.imgurl, ivAvatar);
        if (3 == type) {
            // Student lists (type 3) name the student followed by the class after two spaces;
            // every other type names the applicant.
            tvName.setText(String.format("%s %s  %s", data.studentLastName, data.studentName, data.className));
        } else {
            tvName.setText(String.format("%s %s", data.applyLastName, data.applyName));
        }
        // isAgree: 1 agreed, 2 refused, -1 revoked, 0 waiting.
        int statusResId;
        switch (data.isAgree) {
            case 1:
                statusResId = R.string.attend_leave_status_agreed;
                break;
            case 2:
                statusResId = R.string.attend_leave_status_refused;
                break;
            case -1:
                statusResId = R.string.attend_leave_status_revoked;
                break;
            default:
                statusResId = R.string.attend_leave_status_waiting;
                break;
        }
        tvStatus.setText(statusResId);
        // leaveTypeName and leaveDays are filled into the resource string in that order; the
        // approver line below fills in bossLastName then bossName the same way.
        tvLeaveType.setText(String.format(itemView.getResources().getString(R.string.attend_leave_txt_type), data.leaveTypeName, data.leaveDays));
        // Both ends go through DateUtils.formatDateHalf and are joined as "begin - end".
        tvTime.setText(String.format("%s - %s", DateUtils.formatDateHalf(data.leaveBeginTime), DateUtils.formatDateHalf(data.leaveEndTime)));
        tvRemark.setText(data.remark);
        tvApprover.setText(String.format(itemView.getResources().getString(R.string.attend_leave_txt_approver), data.bossLastName, data.bossName));

        // Buttons appear only while a request waits (isAgree 0). Example: type 3 and isAgree 0
        // shows agree and refuse; type 5 and isAgree 0 shows revoke; isAgree 1 hides both for any
        // type.
        boolean waiting = 0 == data.isAgree;
        layoutReply.setVisibility(waiting && (1 == type || 3 == type) ? View.VISIBLE : View.GONE);
        tvRevoke.setVisibility(waiting && 5 == type ? View.VISIBLE : View.GONE);
        // Listeners are set again on each bind so a reused row reports its current position. Each
        // one does nothing when no listener is set.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) excessiveListener.onAgreeClick(view, position);
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) excessiveListener.onRefuseClick(view, position);
            }
        });
        tvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (excessiveListener != null) excessiveListener.onRevokeClick(view, position);
            }
        });
    }

    @Override
    public void setExcessiveObj(Object obj) {
        super.setExcessiveObj(obj);
        // Throws ClassCastException unless obj implements OnExcessiveListener. A null obj leaves
        // the listener null.
        excessiveListener = (OnExcessiveListener) obj;
    }

    /**
     * Implemented by the owning list: getType picks which buttons a row may show, and the three
     * callbacks receive the tapped button and the row position.
     */
    public interface OnExcessiveListener {
        void onAgreeClick(View view, int position);

        void onRefuseClick(View view, int position);

        void onRevokeClick(View view, int position);

        int getType();
    }
}
