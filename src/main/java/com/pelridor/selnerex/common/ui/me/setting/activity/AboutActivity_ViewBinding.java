/*
 * Connects AboutActivity to its layout. It writes the status-bar view, the title bar and the
 * version text into the activity's fields. It also attaches debounced click listeners to five
 * rows, and all of them call setClick, which switches on the view id. The view references kept
 * here let unbind remove each listener and clear every field.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {

    private AboutActivity target;
    /**
     * Each of these five fields holds one clicked view, kept only so unbind can detach its
     * listener.
     */
    private View view22c3;
    private View view1ee7;
    private View view1ef6;
    private View view1ee5;
    private View view1ef4;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // When no source view is given, the window's decor view is used, so lookups search the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        target.view = Utils.
                findRequiredView(source, R.id.view,
                        "field 'view'");
        target.mTitleBar = Utils.
                findRequiredViewAsType(source,
                        R.id.titlebar,
                        "field 'mTitleBar'",
                        TitleBar.class);

        target.mTextVersion = Utils.
                findRequiredViewAsType(source,
                        R.id.versions,
                        "field 'mTextVersion'",
                        TextView.class);

        // The same local is reused for each lookup, and its result is saved to the matching field
        // before the listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        view22c3 = view;
        // The debouncing listener ignores a repeated click until it re-enables itself, so a double
        // tap cannot run setClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.line_rate_us, "method 'setClick'");
        view1ee7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.line_update, "method 'setClick'");
        view1ef6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.line_privacy_policy, "method 'setClick'");
        view1ee5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.line_terms, "method 'setClick'");
        view1ef4 = view;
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
        AboutActivity tar = target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        tar.view = null;
        tar.mTitleBar = null;
        tar.mTextVersion = null;

        // Detaching listeners drops the anonymous classes' captured reference to the activity.
        view22c3.setOnClickListener(null);
        view22c3 = null;
        view1ee7.setOnClickListener(null);
        view1ee7 = null;
        view1ef6.setOnClickListener(null);
        view1ef6 = null;
        view1ee5.setOnClickListener(null);
        view1ee5 = null;
        view1ef4.setOnClickListener(null);
        view1ef4 = null;
    }
}
