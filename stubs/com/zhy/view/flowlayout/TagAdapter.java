// Stand-in for FlowLayout (com.zhy.view.flowlayout) TagAdapter: the tags a TagFlowLayout shows, one view per item;
// notifyDataChanged() makes the layout rebuild its tags.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.rebuild();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
