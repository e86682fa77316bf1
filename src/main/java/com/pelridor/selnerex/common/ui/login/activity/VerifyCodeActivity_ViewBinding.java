/*
 * Connects VerifyCodeActivity's @BindView fields and its @OnClick handler to the views of its
 * layout, and undoes those links in unbind.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * Holds the target and the four clickable views so that unbind can detach their listeners.
 */
public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View viewTextCountDown;

  private View viewTextBack;

  private View viewTextNoCode;

  private View viewTextAnotherWay;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Binds against the window's decor view, which contains the content set in onCreate, so
    // binding must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the quoted description names the
    // field in the message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTextPhoneFrom = Utils.findRequiredViewAsType(source, R.id.text_phone_from, "field 'mTextPhoneFrom'", TextView.class);
    target.mCodeEdit1 = Utils.findRequiredViewAsType(source, R.id.code_edit1, "field 'mCodeEdit1'", EditText.class);
    target.mCodeEdit2 = Utils.findRequiredViewAsType(source, R.id.code_edit2, "field 'mCodeEdit2'", EditText.class);
    target.mCodeEdit3 = Utils.findRequiredViewAsType(source, R.id.code_edit3, "field 'mCodeEdit3'", EditText.class);
    target.mCodeEdit4 = Utils.findRequiredViewAsType(source, R.id.code_edit4, "field 'mCodeEdit4'", EditText.class);
    // text_count_down is both a field and a click target, so it is looked up once, cast to
    // TextView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.text_count_down, "field 'mTextCountDown' and method 'onViewClicked'");
    target.mTextCountDown = Utils.castView(view, R.id.text_count_down, "field 'mTextCountDown'", TextView.class);
    viewTextCountDown = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three views are click targets only, and no field receives them.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    viewTextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_no_code, "method 'onViewClicked'");
    viewTextNoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_another_way, "method 'onViewClicked'");
    viewTextAnotherWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.view = null;
    target.mTitleBar = null;
    target.mTextPhoneFrom = null;
    target.mCodeEdit1 = null;
    target.mCodeEdit2 = null;
    target.mCodeEdit3 = null;
    target.mCodeEdit4 = null;
    target.mTextCountDown = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewTextCountDown.setOnClickListener(null);
    viewTextCountDown = null;
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
    viewTextNoCode.setOnClickListener(null);
    viewTextNoCode = null;
    viewTextAnotherWay.setOnClickListener(null);
    viewTextAnotherWay = null;
  }
}
