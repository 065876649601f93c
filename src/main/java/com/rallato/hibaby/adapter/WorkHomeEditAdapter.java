/*
 * Lays out menus and their headers from one flat list and picks each entry's view type from its
 * type. The caller therefore has to order header entries before their menus, exactly as they
 * should appear. Menus get their logo from WorkMoreAdapter.loadLogo plus an edit icon whose
 * picture follows onHome. A setEdit call or an onHome change shows only after the caller refreshes
 * the adapter.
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
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.common.OnItemClickListener;

import java.util.List;

/**
 * Flat grid of the menu editor: header rows (menu type 0 or below, view type 0) and menus (view
 * type 1). In edit mode each menu carries an icon that removes it from or adds it to the home
 * group; its taps go to the listener.
 */
public class WorkHomeEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<HomeMenuObject> menus;
    private OnItemClickListener<HomeMenuObject> clickListener;
    /**
     * Off by default, so the grid opens with edit icons hidden.
     */
    private boolean edit = false;

    public WorkHomeEditAdapter(List<HomeMenuObject> menus) {
        this.menus = menus;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setOnItemClickListener(OnItemClickListener<HomeMenuObject> listener) {
        clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type of 0 or below is a header, so entries with type -1 and with type 0 both render
        // as view type 0; types from 1 up are menus.
        return menus.get(position).type <= 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_header, parent, false));
        }
        return new SubItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_home_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HomeMenuObject menu = menus.get(position);
        // Headers bind only their name and get no click handler.
        if (getItemViewType(position) == 0) {
            ((TitleItemHolder) holder).tvName.setText(menu.name);
            return;
        }
        SubItemHolder itemHolder = (SubItemHolder) holder;
        itemHolder.tvContent.setText(menu.name);
        WorkMoreAdapter.loadLogo(itemHolder.ivLogo, menu);
        itemHolder.ivEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        // A menu already on the home group shows the delete icon and any other menu shows the add
        // icon; the listener decides what a tap does.
        itemHolder.ivEdit.setImageResource(menu.onHome ? R.drawable.ic_bill_oper_del : R.drawable.ic_bill_oper_add);
        // Only the edit icon is clickable, and it is gone outside edit mode, so taps reach the
        // listener only while editing.
        itemHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(menu, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class SubItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivEdit)
        ImageView ivEdit;

        SubItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
