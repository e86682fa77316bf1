/*
 * Connects a ChooseGenderDialogFragment to its layout. The constructor finds the close icon, the
 * man and female radio buttons and the confirm text inside the source view and assigns them to the
 * fragment's fields. It routes each view's click to its own handler on the fragment. The four
 * views are also kept here, so unbind, which may run once after construction, can null the fields
 * and remove every listener.
 */
package com.pelridor.selnerex.common.ui.me.audiocard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class ChooseGenderDialogFragment_ViewBinding implements Unbinder {
    private ChooseGenderDialogFragment target;

    /**
     * Each view that gets a listener is stored here, so unbind can still reach it after the
     * fragment's fields are nulled.
     */
    private View ivCloseClickView;
    private View rbManClickView;
    private View rbFemaleClickView;
    private View btnSureClickView;

    @UiThread
    public ChooseGenderDialogFragment_ViewBinding(final ChooseGenderDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the quoted field and method when the
        // id is absent; castView does the same when the view is not the expected class.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCloseClicked();
            }
        });
        // The radio buttons get click listeners, not checked-change listeners, so their handlers
        // run on a tap and not when code calls setChecked.
        view = Utils.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onRbManClicked'");
        target.rbMan = Utils.castView(view, R.id.rb_man, "field 'rbMan'", RadioButton.class);
        rbManClickView = view;
        // The debounced listener ignores a second tap that comes before its re-enable is posted,
        // so a quick double tap calls onRbManClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRbManClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onRbFemaleClicked'");
        target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        rbFemaleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRbFemaleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onBtnSureClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        btnSureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSureClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseGenderDialogFragment target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rbMan = null;
        target.rbFemale = null;
        target.btnSure = null;

        // Each listener captures the fragment, so detaching it removes the view's path back to the
        // fragment.
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        rbManClickView.setOnClickListener(null);
        rbManClickView = null;
        rbFemaleClickView.setOnClickListener(null);
        rbFemaleClickView = null;
        btnSureClickView.setOnClickListener(null);
        btnSureClickView = null;
    }
}
