/*
 * Lists classes by name in a RecyclerView and marks the one whose id equals selectedClassId with a
 * visible, selected check icon. Taps on any row go to an optional listener, with the class and its
 * position.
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
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder>{

    private final List<ClassObject> classes;
    /**
     * Starts empty so that no row is checked; equals is called on it during binding, so it must
     * not be set to null.
     */
    private String selectedClassId = "";
    private OnItemClickListener<ClassObject> itemClickListener;

    public ClassAdapter(List<ClassObject> classes){
        this.classes = classes;
    }

    /**
     * Rows already on screen keep their old check until notifyDataSetChanged or a rebind.
     */
    public void setSelectClassId(String classId){
        this.selectedClassId = classId;
    }

    public void setOnItemClickListener(OnItemClickListener<ClassObject> listener){
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ClassObject classObject = classes.get(position);
        holder.tvName.setText(classObject.className);
        // Visibility and selected state follow the same id comparison, so every row except the
        // matching one hides its check.
        holder.ivChecked.setVisibility(selectedClassId.equals(classObject.id)?View.VISIBLE:View.GONE);
        holder.ivChecked.setSelected(selectedClassId.equals(classObject.id));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(classObject,v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return classes==null?0:classes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.ivChecked) ImageView ivChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
