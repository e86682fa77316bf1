/*
 * Connects LoginInputPwdActivity's view fields to views found under a root view and routes clicks
 * on four views to its onViewClick. unbind reverses both. The constructor can run only after the
 * activity's layout is set, because each lookup demands that the id exists. Only the first call to
 * unbind works.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;

public class LoginInputPwdActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a second unbind is detected.
     */
    private LoginInputPwdActivity target;

    /**
     * The four click targets are kept so that unbind can remove their listeners.
     */
    private View viewImageEye;
    private View viewTextDone;
    private View viewTextBack;
    private View viewForgotPwd;

    @UiThread
    public LoginInputPwdActivity_ViewBinding(LoginInputPwdActivity target) {
        // Searches from the window's decor view, which covers the whole content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginInputPwdActivity_ViewBinding(final LoginInputPwdActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, with a message naming the field it was
        // meant for.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_from, "field 'phoneNumber'", TextView.class);
        // The eye icon is both a field and a click target, so it is looked up once and then cast
        // to ImageView.
        View getAuthCode = Utils.findRequiredView(source, R.id.image_eye, "field 'mImageEye' and method 'onViewClick'");
        target.mImageEye = Utils.castView(getAuthCode, R.id.image_eye, "field 'mImageEye'", ImageView.class);
        viewImageEye = getAuthCode;
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
        // double tap reaches onViewClick only once.
        getAuthCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pd, "field 'mEditPwd'", ClearEditText.class);
        View textDone = Utils.findRequiredView(source, R.id.text_done, "field 'mTextDone' and method 'onViewClick'");
        target.mTextDone = Utils.castView(textDone, R.id.text_done, "field 'mTextDone'", TextView.class);
        viewTextDone = textDone;
        textDone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The back and forgot-password views get only click listeners and are not stored in any
        // activity field.
        View txtBack = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClick'");
        viewTextBack = txtBack;
        txtBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        View forgotPwd = Utils.findRequiredView(source, R.id.frogot_pwd, "method 'onViewClick'");
        viewForgotPwd = forgotPwd;
        forgotPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginInputPwdActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly here instead of calling methods on views that are
            // already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a call that throws later in the method still
        // leaves the binding marked as unbound.
        this.target = null;

        target.view = null;
        target.mTitleBar = null;
        target.phoneNumber = null;
        target.mImageEye = null;
        target.mEditPwd = null;
        target.mTextDone = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        viewImageEye.setOnClickListener(null);
        viewImageEye = null;
        viewTextDone.setOnClickListener(null);
        viewTextDone = null;
        viewTextBack.setOnClickListener(null);
        viewTextBack = null;
        viewForgotPwd.setOnClickListener(null);
        viewForgotPwd = null;
    }
}
