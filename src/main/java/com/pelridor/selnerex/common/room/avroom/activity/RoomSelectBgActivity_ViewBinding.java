/*
 * Binds RoomSelectBgActivity's annotated view fields and its back-button click handler, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each view by id through Utils, which fails when a required
 * view is missing. It wires text_back to setClick through a DebouncingOnClickListener.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.MicroView;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomSelectBgActivity_ViewBinding implements Unbinder {
    private RoomSelectBgActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View textBackView;

    @UiThread
    public RoomSelectBgActivity_ViewBinding(RoomSelectBgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomSelectBgActivity_ViewBinding(final RoomSelectBgActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.ivCurrentBg = Utils.findRequiredViewAsType(source, R.id.iv_current_bg, "field 'ivCurrentBg'", ImageView.class);
        target.mvMicro = Utils.findRequiredViewAsType(source, R.id.mv_micro, "field 'mvMicro'", MicroView.class);
        View view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        textBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSelectBgActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing bindings
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mTitleBar = null;
        target.ivCurrentBg = null;
        target.mvMicro = null;

        // Removing the listener stops later clicks from reaching an activity that has been
        // unbound.
        textBackView.setOnClickListener(null);
        textBackView = null;
    }
}
