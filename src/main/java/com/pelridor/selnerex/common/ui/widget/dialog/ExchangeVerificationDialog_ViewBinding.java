/*
 * Binds ExchangeVerificationDialog's views and its area-code click handler. The constructor fills
 * five dialog fields from source, and the area-code text view also gets a click listener that
 * calls selectAreaCode. unbind nulls the fields, removes that listener, and can run only once.
 */
package com.pelridor.selnerex.common.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class ExchangeVerificationDialog_ViewBinding implements Unbinder {
  private ExchangeVerificationDialog target;

  private View view7f070224;

  @UiThread
  public ExchangeVerificationDialog_ViewBinding(final ExchangeVerificationDialog target,
      View source) {
    this.target = target;

    View view;
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
    target.edtExchangeVerification = Utils.findRequiredViewAsType(source, R.id.edt_exchange_verification, "field 'edtExchangeVerification'", EditText.class);
    target.buExchangeVerificationGetSms = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_get_sms, "field 'buExchangeVerificationGetSms'", Button.class);
    target.buExchangeVerificationSubmit = Utils.findRequiredViewAsType(source, R.id.bu_exchange_verification_submit, "field 'buExchangeVerificationSubmit'", Button.class);
    // findRequiredView followed by castView lets the same view serve as both a typed field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.text_area_code, "field 'mtextAreaCode' and method 'selectAreaCode'");
    target.mtextAreaCode = Utils.castView(view, R.id.text_area_code, "field 'mtextAreaCode'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    view7f070224 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which stops a double tap from opening the selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAreaCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.edtExchangeVerification = null;
    target.buExchangeVerificationGetSms = null;
    target.buExchangeVerificationSubmit = null;
    target.mtextAreaCode = null;

    // The anonymous listener captures target, so it is removed to stop the view from keeping the
    // dialog alive.
    view7f070224.setOnClickListener(null);
    view7f070224 = null;
  }
}
