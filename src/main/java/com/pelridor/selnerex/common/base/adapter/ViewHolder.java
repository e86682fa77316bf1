package com.pelridor.selnerex.common.base.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * A row of {@link CommonAdapter}: finds the row's child views once and keeps them.
 */
public class ViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
