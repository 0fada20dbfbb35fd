/*
 * Backs a RecyclerView with a list of maps. Subclasses create and fill each row view, and a click
 * on a row reports its item and position to one listener.
 */
package com.ralverel.mffxk.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/** Keeps the very list it is given. */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, HashMap item, int position);
    }

    public final ArrayList<HashMap<String, Object>> list;
    private OnItemClickListener listener;

    public BaseAdapter(ArrayList<HashMap<String, Object>> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract View createView(ViewGroup parent);

    protected abstract void bind(View view, HashMap<String, Object> item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the created view.
        return new RecyclerView.ViewHolder(createView(parent)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> item = list.get(position);
        bind(holder.itemView, item);
        // The item and position are captured at bind time, but the listener field is read on each
        // click, so a listener set later still applies.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(view, item, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
