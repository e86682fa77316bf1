/*
 * Binds the views of ExchangeAwardsDialog. The constructor looks up five views by id under source
 * and writes them into the dialog's fields, and unbind sets them back to null.
 * findRequiredViewAsType throws if an id is missing from the layout or has a different view type,
 * so the layout must contain all five.
 */
package com.pelridor.selnerex.common.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class ExchangeAwardsDialog_ViewBinding implements Unbinder {
  private ExchangeAwardsDialog target;

  @UiThread
  public ExchangeAwardsDialog_ViewBinding(ExchangeAwardsDialog target, View source) {
    this.target = target;

    target.ivAwards = Utils.findRequiredViewAsType(source, R.id.iv_awards, "field 'ivAwards'", ImageView.class);
    target.tvAwardsContent = Utils.findRequiredViewAsType(source, R.id.tv_awards_content, "field 'tvAwardsContent'", TextView.class);
    target.buAwardsOk = Utils.findRequiredViewAsType(source, R.id.bu_awards_ok, "field 'buAwardsOk'", Button.class);
    target.tvAwardsTitle = Utils.findRequiredViewAsType(source, R.id.tv_awards_title, "field 'tvAwardsTitle'", TextView.class);
    target.ivAwardsClose = Utils.findRequiredViewAsType(source, R.id.iv_awards_close, "field 'ivAwardsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeAwardsDialog target = this.target;
    // A second unbind call fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the dialog even
    // though the fields are cleared afterwards.
    this.target = null;

    target.ivAwards = null;
    target.tvAwardsContent = null;
    target.buAwardsOk = null;
    target.tvAwardsTitle = null;
    target.ivAwardsClose = null;
  }
}
