/*
 * Lists the available languages in a RecyclerView, showing each LanguageObject's content text. The
 * row whose shothand equals the language LanguageManager currently reports gets a visible check
 * icon. Taps go to an optional listener along with the item and its position. The adapter never
 * changes the selection itself, so the caller must update LanguageManager and refresh the list for
 * the check to move.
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
import com.rallato.hibaby.bean.LanguageObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.manager.LanguageManager;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    private OnItemClickListener<LanguageObject> listener;

    private final List<LanguageObject> languages;

    public LanguageAdapter(List<LanguageObject> languages) {
        this.languages = languages;
    }

    public void setOnItemClickListener(OnItemClickListener<LanguageObject> listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LanguageObject languageObject = languages.get(position);
        holder.tvName.setText(languageObject.content);
        // The comparison is made on every bind, so a refresh after the current language changes is
        // enough to move the check icon.
        holder.ivChecked.setVisibility(LanguageManager.getInstance().getLanguage().equals(languageObject.shothand) ? View.VISIBLE :View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener receives the bound LanguageObject and the position captured
                    // when the row was bound.
                    listener.onItemClick(languageObject, view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return languages == null ? 0 : languages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
