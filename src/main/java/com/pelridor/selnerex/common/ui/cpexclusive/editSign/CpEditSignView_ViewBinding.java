/*
 * Butter Knife binding for CpEditSignView. The constructor finds the required child views, stores
 * them in the view's fields and wires the OK and close buttons to its click methods. unbind
 * reverses each step and may run only once.
 */
package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class CpEditSignView_ViewBinding implements Unbinder {
    private CpEditSignView target;

    private View viewRoomCpIvOk;
    private View viewIvClose;

    @UiThread
    public CpEditSignView_ViewBinding(CpEditSignView target) {
        // The view is its own root, so it serves as both target and view source.
        this(target, target);
    }

    @UiThread
    public CpEditSignView_ViewBinding(final CpEditSignView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout changes surface at bind time.
        target.roomCpEtSign = Utils.findRequiredViewAsType(source, R.id.room_cp_et_sign, "field 'roomCpEtSign'", EditText.class);
        target.roomCpTvCpDesContent = Utils.findRequiredViewAsType(source, R.id.room_cp_tv_cp_des_content, "field 'roomCpTvCpDesContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_cp_iv_ok, "method 'onRoomCpIvOkClicked'");
        viewRoomCpIvOk = view;
        // The debouncing listener drops extra clicks that come in quick succession, so a double
        // tap does not submit the sign twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRoomCpIvOkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CpEditSignView target = this.target;
        // A cleared target marks the binding as finished, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roomCpEtSign = null;
        target.roomCpTvCpDesContent = null;

        // The listeners capture the target, so they are detached to release it.
        viewRoomCpIvOk.setOnClickListener(null);
        viewRoomCpIvOk = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
