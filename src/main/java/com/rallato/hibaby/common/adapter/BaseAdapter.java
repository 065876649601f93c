package com.rallato.hibaby.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * RecyclerView adapter whose rows are AbstractItem holders built from the subclass's layout and
 * holder class for each view type.
 */
public abstract class BaseAdapter<Data> extends RecyclerView.Adapter<AbstractItem<Data>> {
    protected List<Data> dataList;
    private Object excessiveObj;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseAdapter(List<Data> dataList) {
        this.dataList = dataList;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract Class<? extends AbstractItem<Data>> getLayoutClass(int viewType);

    @Override
    public AbstractItem<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        try {
            Constructor<? extends AbstractItem<Data>> constructor = getLayoutClass(viewType).getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(final AbstractItem<Data> holder, final int position) {
        // Handed over before the row listeners, which replace any a row sets in setExcessiveObj.
        holder.setExcessiveObj(excessiveObj);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                    return true;
                }
                return false;
            }
        });
        // Bound after the row listeners, so a row that sets its own click listeners in setData keeps them.
        holder.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Handed to every row through AbstractItem.setExcessiveObj, usually the row's listener.
     */
    public void setExcessiveData(Object obj) {
        this.excessiveObj = obj;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setmOnLongItemClick(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
