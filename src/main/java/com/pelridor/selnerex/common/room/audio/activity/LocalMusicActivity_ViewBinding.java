/*
 * Connects LocalMusicActivity's fields to views found by id and sends clicks on four views to its
 * setClick method. The listeners suppress repeat clicks that arrive in quick succession. Each
 * clickable view is also kept in a field so unbind can detach its listener. unbind nulls the
 * activity's view fields and listeners, and may run only once per binding.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    private LocalMusicActivity target;

    /**
     * These four references exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View view22d3;
    private View view1eec;
    private View view1ed2;
    private View view1eee;

    @UiThread
    public LocalMusicActivity_ViewBinding(LocalMusicActivity target) {
        // With no source view given, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicActivity_ViewBinding(final LocalMusicActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and the quoted description names the field
        // in that error message.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mImageCheck = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'mImageCheck'", ImageView.class);
        View view;
        // The done text is both a field and a click target, so it is looked up once, then
        // type-checked by castView as a TextView.
        view = Utils.findRequiredView(source, R.id.text_done, "field 'mTextDone' and method 'setClick'");
        target.mTextDone = Utils.castView(view, R.id.text_done, "field 'mTextDone'", TextView.class);
        view22d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_scan, "field 'mLineScan' and method 'setClick'");
        target.mLineScan = Utils.castView(view, R.id.line_scan, "field 'mLineScan'", LinearLayout.class);
        view1eec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        target.mLineNull = Utils.findRequiredViewAsType(source, R.id.line_null, "field 'mLineNull'", LinearLayout.class);
        // The back and select-all rows are bound only for clicks and get no activity field.
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        view1ed2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_select_all, "method 'setClick'");
        view1eee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mRecyclerView = null;
        target.mImageCheck = null;
        target.mTextDone = null;
        target.mLineScan = null;
        target.mLineNull = null;

        // Removing the listeners drops their hold on the activity, since each anonymous listener
        // captured target.
        view22d3.setOnClickListener(null);
        view22d3 = null;
        view1eec.setOnClickListener(null);
        view1eec = null;
        view1ed2.setOnClickListener(null);
        view1ed2 = null;
        view1eee.setOnClickListener(null);
        view1eee = null;
    }
}
