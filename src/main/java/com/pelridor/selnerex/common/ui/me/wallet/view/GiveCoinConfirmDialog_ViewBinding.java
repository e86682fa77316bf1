/*
 * Binds the give-coin confirm dialog's description text and its cancel and confirm views from a
 * source view, and sends clicks on both of them to the dialog's onViewClicked. The constructor
 * does all the lookups and wiring. unbind undoes it exactly once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class GiveCoinConfirmDialog_ViewBinding implements Unbinder {
    private GiveCoinConfirmDialog target;

    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public GiveCoinConfirmDialog_ViewBinding(final GiveCoinConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if tv_desc is missing or not a TextView, so a layout
        // change surfaces here, naming the field 'tvDesc'.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        // The view is kept so unbind can detach its listener after the dialog's field is gone.
        tvCancelView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveCoinConfirmDialog target = this.target;
        // A second unbind fails here instead of dereferencing the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
