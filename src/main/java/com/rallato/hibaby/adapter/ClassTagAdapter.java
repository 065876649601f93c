/*
 * Turns a list of classes into tags for a FlowLayout, each showing the class name and, in editable
 * mode, a delete icon. Editable mode also appends one extra tag that shows only an add icon.
 * getCount, getItem and getView agree on that slot: its position equals classes.size(), getItem
 * returns null for it and getView shows the add icon. The name, add icon and delete icon all send
 * taps to the same listener with the item and position, so the listener tells the actions apart by
 * the view it receives.
 */
package com.rallato.hibaby.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.widget.flowlayout.FlowLayout;
import com.rallato.hibaby.common.widget.flowlayout.TagAdapter;

import java.util.List;

public class ClassTagAdapter  extends TagAdapter<ClassObject> {

    private List<ClassObject> classes;
    private OnItemClickListener<ClassObject> itemClickListener;
    private boolean editable = false;//可否编辑，如果可以编辑就显示➕标签


    public ClassTagAdapter(List<ClassObject> classes){
        super(classes);
        this.classes = classes;
    }

    public void setOnItemClickListener(OnItemClickListener<ClassObject> listener){
        this.itemClickListener = listener;
    }

    public void setEditable(boolean editable){
        this.editable = editable;
    }

    @Override
    public View getView(FlowLayout parent, final int position, final  ClassObject t) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_tag, parent, false);
        ClassObject classObject = null;
        // A position past the end of the list, which is the add slot, leaves classObject null.
        if(classes.size()>position){
            classObject = classes.get(position);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
         if(classObject!=null){
            //展示班级名称，展示删除子项
            tvContent.setText(classObject.className);
            tvContent.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
             ivDelete.setVisibility(editable?View.VISIBLE:View.GONE);
        }else{
            //展示添加子项
            tvContent.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);//添加班级默认显示＋图标
        }
        // The listener receives t as passed in to getView, not the classObject looked up above.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(t,v,position);
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(t,v,position);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(t,v,position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // With 3 classes and editing on there are 4 tags, and index 3 is the add tag; a null list
        // in editable mode yields just the add tag.
        if(classes==null&&!editable) return 0;
        if(classes==null&&editable)return 1;
        return editable?classes.size()+1:classes.size();
    }

    @Override
    public ClassObject getItem(int i) {
        // An index past the list end yields null, as for the add slot; unlike getCount, this reads
        // classes without a null check.
        return classes.size()>i?classes.get(i):null;
    }

}
