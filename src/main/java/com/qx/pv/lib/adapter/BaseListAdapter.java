/*
 * Base RecyclerView adapter that keeps its rows in a list handed in by the caller. Each mutator
 * changes that list and then redraws every row with notifyDataSetChanged. Subclasses bind the rows
 * and use the shared context and selection listener.
 */
package com.qx.pv.lib.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> items;
    protected OnSelectedListener<T> listener;
    protected Context context;

    public BaseListAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        items = list;
    }

    public void insert(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it are not shown until a notify call.
     */
    public List<T> getItems() {
        return items;
    }

    public void reset(T item) {
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener<T> listener) {
        this.listener = listener;
    }
}
