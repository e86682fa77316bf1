/*
 * Builds the dialog's view in onCreateView: inflates the subclass's layout, wraps it in a
 * ViewHolder and lets the subclass bind it before the fragment receives the view.
 */
package com.pelridor.selnerex.libcommon.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment made from one layout; subclasses name the layout and bind its views.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getContentView();

    public abstract void convertView(ViewHolder viewHolder);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself; container
        // only supplies layout parameters.
        View view = inflater.inflate(getContentView(), container, false);
        convertView(ViewHolder.create(view));
        return view;
    }
}
