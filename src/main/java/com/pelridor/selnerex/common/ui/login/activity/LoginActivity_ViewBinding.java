/*
 * Connects LoginActivity's layout to its fields and handlers for ButterKnife. The constructor
 * finds each required view under the given root, fills three activity fields, and gives eleven
 * views debouncing click listeners that all call onViewClicked. The feedback button also gets a
 * long-click listener that calls onViewLongClicked. Each listened view is kept in its own field so
 * that unbind can detach it. unbind clears the activity fields and every listener. It works once,
 * and a second call throws IllegalStateException.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.login.widget.LoginBGView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the bound flag: it is non-null until unbind runs.
     */
    private LoginActivity target;

    private View viewImageSelect;
    private View viewFbLogin;
    private View viewGoogleLogin;
    private View viewTestPhoneLogin;
    private View viewPhoneLogin;
    private View viewSwitchApi;
    private View viewServiceAgreement;
    private View viewPrivacyAgreement;
    private View viewHuaweiLogin;
    private View viewFeedback;
    private View viewEmailLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // image_select is both a field and a click target. It is looked up once, cast to ImageView
        // for mImageSelect, and also given a listener.
        view = Utils.findRequiredView(source, R.id.image_select, "field 'mImageSelect' and method 'onViewClicked'");
        target.mImageSelect = Utils.castView(view, R.id.image_select, "field 'mImageSelect'", ImageView.class);
        viewImageSelect = view;
        // The debouncing listener ignores further clicks until its posted reset runs. A quick
        // double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views get no listeners, so only the activity fields are set and no view
        // reference is kept for unbind.
        target.vgService = Utils.findRequiredViewAsType(source, R.id.rela_service, "field 'vgService'", ViewGroup.class);
        target.loginBGView = Utils.findRequiredViewAsType(source, R.id.login_bg, "field 'loginBGView'", LoginBGView.class);
        // Only the handler is attached here. The activity has no field for this button and finds
        // it by id when needed.
        view = Utils.findRequiredView(source, R.id.login_stv_fb_login, "method 'onViewClicked'");
        viewFbLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stv_google_login, "method 'onViewClicked'");
        viewGoogleLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stv_test_phone_login, "method 'onViewClicked'");
        viewTestPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stv_phone_login, "method 'onViewClicked'");
        viewPhoneLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_switch_api, "method 'onViewClicked'");
        viewSwitchApi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
        viewServiceAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stv_huawei_login, "method 'onViewClicked'");
        viewHuaweiLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The feedback button carries both a click and a long-click listener, and unbind removes
        // both.
        view = Utils.findRequiredView(source, R.id.stv_login_feedback_btn, "method 'onViewClicked' and method 'onViewLongClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                target.onViewLongClicked(clicked);
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire after it.
                return true;
            }
        });
        view = Utils.findRequiredView(source, R.id.login_stv_email_login, "method 'onViewClicked'");
        viewEmailLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call fails at the check above.
        this.target = null;

        // Nulls the activity's view fields. The activity must not touch these fields after unbind.
        target.mImageSelect = null;
        target.vgService = null;
        target.loginBGView = null;

        // Each anonymous listener holds the activity as target, so removing the listeners releases
        // that reference from the views.
        viewImageSelect.setOnClickListener(null);
        viewImageSelect = null;
        viewFbLogin.setOnClickListener(null);
        viewFbLogin = null;
        viewGoogleLogin.setOnClickListener(null);
        viewGoogleLogin = null;
        viewTestPhoneLogin.setOnClickListener(null);
        viewTestPhoneLogin = null;
        viewPhoneLogin.setOnClickListener(null);
        viewPhoneLogin = null;
        viewSwitchApi.setOnClickListener(null);
        viewSwitchApi = null;
        viewServiceAgreement.setOnClickListener(null);
        viewServiceAgreement = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewHuaweiLogin.setOnClickListener(null);
        viewHuaweiLogin = null;
        viewFeedback.setOnClickListener(null);
        // The long-click listener is removed as well, since this button is the only one that has
        // one.
        viewFeedback.setOnLongClickListener(null);
        viewFeedback = null;
        viewEmailLogin.setOnClickListener(null);
        viewEmailLogin = null;
    }
}
