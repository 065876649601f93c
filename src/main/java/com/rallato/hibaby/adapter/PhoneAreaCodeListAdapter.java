/*
 * Abstract base for RecyclerView adapters over phone area codes. It holds its own list and leaves
 * view creation and binding to subclasses. Every mutator changes the list and then calls
 * notifyDataSetChanged, so the whole list is rebound after each change.
 */
package com.rallato.hibaby.adapter;

import android.support.v7.widget.RecyclerView;

import com.rallato.hibaby.bean.PhoneAreaCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class PhoneAreaCodeListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private ArrayList<PhoneAreaCode> codes = new ArrayList<>();

    public PhoneAreaCodeListAdapter() {
        // Stable ids let RecyclerView match rows across the full refreshes each mutator triggers.
        // The ids come from getItemId.
        setHasStableIds(true);
    }

    public void add(PhoneAreaCode code) {
        codes.add(code);
        notifyDataSetChanged();
    }

    public void add(int position, PhoneAreaCode code) {
        codes.add(position, code);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends PhoneAreaCode> collection) {
        // A null collection is ignored and no refresh happens.
        if (collection != null) {
            codes.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(PhoneAreaCode... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        codes.clear();
        notifyDataSetChanged();
    }

    public void remove(PhoneAreaCode object) {
        // Only the first element equal to the object is removed, and the refresh happens even if
        // nothing matched.
        codes.remove(object);
        notifyDataSetChanged();
    }

    public PhoneAreaCode getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so an item keeps the same id only as long
        // as its hashCode stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }
}
