/*
 * ButterKnife view binder for SetPwdActivity. It finds the required views in the given root and
 * fills the activity's fields. It routes clicks on the eye, done and back views to onViewClicked
 * through debouncing listeners. Those three views are kept here so unbind can remove their
 * listeners. unbind may run only once.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SetPwdActivity target;

  /**
   * Kept only so unbind can detach the listeners; the back view has no field in the activity.
   */
  private View imageEyeView;
  private View textDoneView;
  private View textBackView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The decor view serves as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout; the quoted text names the field in
    // the error.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mEditPd = Utils.findRequiredViewAsType(source, R.id.edit_pd, "field 'mEditPd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.image_eye, "field 'mImageEye' and method 'onViewClicked'");
    target.mImageEye = Utils.castView(view, R.id.image_eye, "field 'mImageEye'", ImageView.class);
    imageEyeView = view;
    // Debouncing drops quick repeat taps, so done does not send a second register or reset
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_done, "field 'mTextDone' and method 'onViewClicked'");
    target.mTextDone = Utils.castView(view, R.id.text_done, "field 'mTextDone'", TextView.class);
    textDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'onViewClicked'");
    textBackView = view;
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
    SetPwdActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the old view tree is no longer reachable from them.
    target.view = null;
    target.mTitleBar = null;
    target.mEditPd = null;
    target.mImageEye = null;
    target.mTextDone = null;

    // Removes each listener before dropping the view, since the listeners hold the target.
    imageEyeView.setOnClickListener(null);
    imageEyeView = null;
    textDoneView.setOnClickListener(null);
    textDoneView = null;
    textBackView.setOnClickListener(null);
    textBackView = null;
  }
}
