/*
 * Binds SetUserBioActivity. A plain view, the title bar, the bio edit text and the text showing
 * the bio count go onto activity fields. The back text and the right-hand text each forward
 * debounced clicks to setClick, which has to distinguish them by the clicked view. unbind clears
 * the four fields and detaches both listeners, and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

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

public class SetUserBioActivity_ViewBinding implements Unbinder {
  private SetUserBioActivity target;

  /**
   * This field and the next keep the click targets so that unbind can remove their listeners.
   */
  private View viewTextBack;

  private View viewTextRight;

  @UiThread
  public SetUserBioActivity_ViewBinding(SetUserBioActivity target) {
    // The lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserBioActivity_ViewBinding(final SetUserBioActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    // Bound as a TextView, so the lookup throws if text_bio_number is absent or is another type.
    target.mBioNumber = Utils.findRequiredViewAsType(source, R.id.text_bio_number, "field 'mBioNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    viewTextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    // The right-hand text shares setClick with the back text, and a repeat tap within the debounce
    // window is dropped.
    view = Utils.findRequiredView(source, R.id.text_right, "method 'setClick'");
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    SetUserBioActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mEditText = null;
    target.mBioNumber = null;

    // Both holders are non-null here, since the constructor would have thrown on a missing id.
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
  }
}
