/*
 * Assigns DiamondsFragment's diamond count label and attaches debounced listeners to three buttons
 * (exchange, WhatsApp contact, email contact). All three forward to the single target.setClick,
 * which must branch on the clicked view's id. The buttons are kept only so unbind can detach their
 * listeners.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class DiamondsFragment_ViewBinding implements Unbinder {
  private DiamondsFragment target;

  private View diamondsExchangeBtn;

  private View whatsappBtn;

  private View emailBtn;

  /**
   * Throws during construction if any of the four ids is missing from the layout, so a layout
   * change that removes a button breaks binding at once rather than on click.
   */
  @UiThread
  public DiamondsFragment_ViewBinding(DiamondsFragment target, View source) {
    this.target = target;

    target.mTextDiamondNum = Utils.findRequiredViewAsType(source, R.id.text_diamond_num, "field 'mTextDiamondNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.diamonds_tv_exchange_btn, "method 'setClick'");
    diamondsExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv_whatsapp_btn, "method 'setClick'");
    whatsappBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv_email_btn, "method 'setClick'");
    emailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * Only mTextDiamondNum is a fragment field; the three buttons are released here through this
   * binding's own references. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiamondsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextDiamondNum = null;

    diamondsExchangeBtn.setOnClickListener(null);
    diamondsExchangeBtn = null;
    whatsappBtn.setOnClickListener(null);
    whatsappBtn = null;
    emailBtn.setOnClickListener(null);
    emailBtn = null;
  }
}
