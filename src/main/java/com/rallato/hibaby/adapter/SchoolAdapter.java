/*
 * Displays SchoolObject entries as rows with a circular logo, the school name, a marker image and
 * a separator line. A row whose schoolId equals currentSchoolId shows the selected icon, and the
 * others show the arrow image. The separator is dropped under the last row. Clicks pass the school
 * and its bind-time position to the listener set by the owner.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.utils.GlideUtils;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    /**
     * Must stay non-null, because every bind calls equals on it. The match is exact and case
     * sensitive.
     */
    private String currentSchoolId = "";
    private OnItemClickListener<SchoolObject> itemClickListener;
    private final List<SchoolObject> schools;

    public SchoolAdapter(List<SchoolObject> schools) {
        this.schools = schools;
    }

    public void setCurrentSchoolId(String currentSchoolId) {
        this.currentSchoolId = currentSchoolId;
    }

    public void setOnItemClickListener(OnItemClickListener<SchoolObject> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_school, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SchoolObject school = schools.get(position);
        holder.tvName.setText(school.schoolName);
        GlideUtils.loadCircleImage(holder.ivLogo.getContext(), R.drawable.img_school, school.imgurl, holder.ivLogo);
        // Both branches set an image, so a recycled row never keeps the marker of the school it
        // showed before.
        holder.ivChecked.setImageResource(currentSchoolId.equals(school.schoolId)
                                          ? R.drawable.ic_selected
                                          : R.drawable.wode_jiantou);
        // Hides the separator only on the last row. With 3 schools, position 2 gives 3 - 1 == 2
        // and GONE, while positions 0 and 1 stay VISIBLE.
        holder.viewSparation.setVisibility(schools.size() - 1 == position ? View.GONE : View.VISIBLE);

        // The listener is read at click time, so one set after binding still receives clicks.
        // Position is the index at bind time and can be stale if the list changed without a
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(school, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return schools == null ? 0 : schools.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvName)
        TextView  tvName;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;
        @BindView(R.id.viewSparation)
        View      viewSparation;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
