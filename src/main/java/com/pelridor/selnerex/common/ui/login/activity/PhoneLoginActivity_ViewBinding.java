/*
 * ButterKnife view binder for PhoneLoginActivity. It finds each required view under a root, writes
 * it into the activity's package-private fields, and sends clicks from seven views to
 * onViewClicked through debouncing listeners. The views that take clicks are also kept here, so
 * unbind can detach their listeners even when the activity has no field for them. Binding must
 * happen after the layout is set, because a missing id throws. unbind works only once: it clears
 * target, and a second call fails.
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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private PhoneLoginActivity target;

  /**
   * These seven references exist only so unbind can remove the click listeners; four of the views
   * have no field in the activity.
   */
  private View imageIconView;
  private View textAreaCodeView;
  private View textNextView;
  private View textBackView;
  private View tvServiceAgreementView;
  private View tvPrivacyAgreementView;
  private View viewToChinaView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a click listener.
    View view;
    // A missing id throws at once; the quoted text names the field in that error message.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // The description names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.image_icon, "field 'mImageIcon' and method 'onViewClicked'");
    target.mImageIcon = Utils.castView(view, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    imageIconView = view;
    // A debouncing listener drops quick repeat taps, which keeps "next" from sending the
    // registration check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_area_code, "field 'mTextAreaCode' and method 'onViewClicked'");
    target.mTextAreaCode = Utils.castView(view, R.id.text_area_code, "field 'mTextAreaCode'", TextView.class);
    textAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.clear_edit, "field 'mClearEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.text_next, "field 'mTextNext' and method 'onViewClicked'");
    target.mTextNext = Utils.castView(view, R.id.text_next, "field 'mTextNext'", TextView.class);
    textNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'mImageSelect'", ImageView.class);
    // The back, agreement and China-reset views are bound only for clicks, with no activity field.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    textBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_to_china, "method 'onViewClicked'");
    viewToChinaView = view;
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
    // The target is copied to a local and then nulled first, so a failure later in unbind still
    // marks the bindings as cleared.
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the destroyed view tree is no longer reachable from
    // them.
    target.view = null;
    target.mTitleBar = null;
    target.mImageIcon = null;
    target.mTextAreaCode = null;
    target.mClearEdit = null;
    target.mTextNext = null;
    target.mImageSelect = null;

    // Each listener holds the target, so it is removed before the stored view is dropped.
    imageIconView.setOnClickListener(null);
    imageIconView = null;
    textAreaCodeView.setOnClickListener(null);
    textAreaCodeView = null;
    textNextView.setOnClickListener(null);
    textNextView = null;
    textBackView.setOnClickListener(null);
    textBackView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
    viewToChinaView.setOnClickListener(null);
    viewToChinaView = null;
  }
}
