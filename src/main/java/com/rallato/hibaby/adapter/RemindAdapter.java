/*
 * Lists medicine reminder records, one row per RemindObject, showing class, student name and date
 * with a colored label, plus a status line. Each of the three info lines is built as "{label}:
 * value" and passed to ColorPhrase, which uses the braces to color the label darker than the
 * value. The status text and color come from the teacher and delete fields. A tap on a row reports
 * the record and its position to the optional listener.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.common.utils.DateUtils;
import com.lzy.imagepicker.ImagePicker;

import java.util.List;

public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.ViewHolder> {
    private final List<RemindObject> items;
    private OnItemClickListener<RemindObject> itemClickListener;
    ImagePicker imagePicker = null;

    public RemindAdapter(List<RemindObject> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<RemindObject> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Assumes a non-null list whenever getItemCount returned more than zero.
        final RemindObject item = items.get(position);
        // The label sits inside the {} separator so innerColor (333333) applies to it and
        // outerColor (666666) to the colon and value. Example: "{Class}: A1" shows "Class" darker
        // than ": A1".
        CharSequence className = ColorPhrase.from(String.format("{%s}: %s", holder.itemView.getContext().getResources().getString(R.string.remind_txt_class), item.className))
                .withSeparator("{}")
                .innerColor(holder.itemView.getResources().getColor(R.color.color_333333))
                .outerColor(holder.itemView.getResources().getColor(R.color.color_666666))
                .format();
        // Family name comes first, then a space, then the given name.
        CharSequence studentName = ColorPhrase.from(String.format("{%s}: %s", holder.itemView.getContext().getResources().getString(R.string.remind_txt_student_name), item.studentLastName + " " + item.studentName))
                .withSeparator("{}")
                .innerColor(holder.itemView.getResources().getColor(R.color.color_333333))
                .outerColor(holder.itemView.getResources().getColor(R.color.color_666666))
                .format();
        CharSequence date = ColorPhrase.from(String.format("{%s}: %s", holder.itemView.getContext().getResources().getString(R.string.remind_txt_date), DateUtils.formatDate(item.medicineDate)))
                .withSeparator("{}")
                .innerColor(holder.itemView.getResources().getColor(R.color.color_333333))
                .outerColor(holder.itemView.getResources().getColor(R.color.color_666666))
                .format();

        holder.tvClassName.setText(className);
        holder.tvStudentName.setText(studentName);
        holder.tvDate.setText(date);
        // Checked in order, so a filled teacherId wins even when isDelete is -1. Example:
        // teacherId empty and isDelete -1 gives the revoked text in gray; teacherId empty and any
        // other isDelete gives pending in orange.
        String status;
        if (!TextUtils.isEmpty(item.teacherId)) {
            // The fed string is a format string whose placeholder receives the teacher's family
            // and given name.
            status = String.format(holder.itemView.getContext().getResources().getString(R.string.remind_txt_fed), item.teacherLastName + " " + item.teacherName);
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_light_green));

        } else if (-1 == item.isDelete) {
            status = holder.itemView.getContext().getResources().getString(R.string.remind_txt_revoked);
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_666666));
        } else {
            status = holder.itemView.getContext().getResources().getString(R.string.remind_txt_pending);
            holder.tvStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_orange));

        }
        holder.tvStatus.setText(status);
        // The listener gets the position captured at bind time, not a position looked up again on
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(item, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never reached with it.
        return null == items ? 0 : items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassName)
        TextView tvClassName;
        @BindView(R.id.tvStudentName)
        TextView tvStudentName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.layoutSubmit)
        ViewGroup layoutSubmit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
