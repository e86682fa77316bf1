/*
 * Wraps one inflated root view and caches the child views looked up by id, so repeated access
 * avoids findViewById; the setter methods return this so calls can be chained.
 */
package com.pelridor.selnerex.libcommon.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder {

    /**
     * Keyed by view id; holds each child found under convertView.
     */
    private SparseArray<View> views;

    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<View>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T getView(@IdRes int id) {
        View v = views.get(id);
        if (null == v) {
            // A missing id stores null, and since get then returns null again, the lookup is
            // repeated on each call.
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return (T) v;
    }


    public ViewHolder setText(int viewId, String content) {
        TextView tv = getView(viewId);
        tv.setText(content);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = getView(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageView(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int colorId) {
        View v = getView(viewId);
        // colorId goes straight to View.setBackgroundColor, which takes a packed color value, not
        // a resource id; setTextColor below works the same way.
        v.setBackgroundColor(colorId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int colorId) {
        TextView tv = getView(viewId);
        tv.setTextColor(colorId);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int drawableId) {
        View v = getView(viewId);
        v.setBackgroundResource(drawableId);
        return this;
    }

}
