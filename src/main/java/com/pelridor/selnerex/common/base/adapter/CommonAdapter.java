package com.pelridor.selnerex.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView / GridView adapter over a list, every row built from one layout; subclasses fill a
 * row in onUpdate. The adapter works on the list it is given (no copy), so changes to that list
 * show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    @LayoutRes
    private final int layoutId;
    private List<T> data;

    public CommonAdapter(@LayoutRes int layoutId) {
        this(null, layoutId, null);
    }

    public CommonAdapter(Context context, @LayoutRes int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data != null ? data : new ArrayList<>();
    }

    public abstract void onUpdate(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    /** Shows the given list from now on. */
    public void replaceAll(List<T> list) {
        data = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onUpdate(holder, getItem(position), position);
        return convertView;
    }
}
