/*
 * ButterKnife click binding for RoomFunctionDialog: the setting, admin, unfollow and exit rows all
 * forward clicks to the dialog's single setOnClick method, which has to tell them apart by view
 * id. Each row view is kept in a field so unbind can detach its listener. The binding is made once
 * per inflated view and unbound once.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomFunctionDialog_ViewBinding implements Unbinder {

    private RoomFunctionDialog target;

    @UiThread
    public RoomFunctionDialog_ViewBinding(RoomFunctionDialog target, View source) {
        this.target = target;

        // One local is reused for each lookup; the field copy of each view is what unbind later
        // uses.
        View view;
        view = Utils.findRequiredView(source, R.id.line_setting, "method 'setOnClick'");
        lineSetting = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so rapid taps do not call setOnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_admin, "method 'setOnClick'");
        lineAdmin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_unfollow, "method 'setOnClick'");
        lineUnfollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_exit, "method 'setOnClick'");
        lineExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind throw here, before it touches the already
        // nulled row fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners breaks the path from each view back to the dialog, which the
        // anonymous listeners hold through the captured target.
        lineSetting.setOnClickListener(null);
        lineSetting = null;
        lineAdmin.setOnClickListener(null);
        lineAdmin = null;
        lineUnfollow.setOnClickListener(null);
        lineUnfollow = null;
        lineExit.setOnClickListener(null);
        lineExit = null;
    }

    private View lineSetting;
    private View lineAdmin;
    private View lineUnfollow;
    private View lineExit;
}
