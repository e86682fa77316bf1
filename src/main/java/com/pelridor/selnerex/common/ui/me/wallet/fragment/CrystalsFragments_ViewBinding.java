/*
 * Connects CrystalsFragments to its scroll view, crystal and gold labels, exchange input, amount
 * label and confirm button. Three views (confirm, store row, record row) all forward clicks to the
 * single target.setClick, which must tell them apart by view id. The clickable views are kept so
 * unbind can remove their listeners after nulling every bound field.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class CrystalsFragments_ViewBinding implements Unbinder {
  private CrystalsFragments target;

  /**
   * These three references exist only for unbind, because two of the clickable views are not
   * stored on the fragment.
   */
  private View textConfirmView;

  private View relaToStoreView;

  private View lineToRecordView;

  @UiThread
  public CrystalsFragments_ViewBinding(CrystalsFragments target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTextCrystalNum = Utils.findRequiredViewAsType(source, R.id.text_crystal_num, "field 'mTextCrystalNum'", TextView.class);
    target.mTextGoldBalance = Utils.findRequiredViewAsType(source, R.id.gold_balance, "field 'mTextGoldBalance'", TextView.class);
    target.mEditExchangeGold = Utils.findRequiredViewAsType(source, R.id.exchange_gold, "field 'mEditExchangeGold'", EditText.class);
    target.mTextAmountCrystal = Utils.findRequiredViewAsType(source, R.id.amount_crystal, "field 'mTextAmountCrystal'", TextView.class);
    View view;
    // text_confirm is needed both as a field and as a click source, so it is looked up once as a
    // plain View and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConfirm' and method 'setClick'");
    target.mTextConfirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    textConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // Store and record rows get listeners but no fragment field; their lookup still throws if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.rela_to_store, "method 'setClick'");
    relaToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_to_record, "method 'setClick'");
    lineToRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * The null check turns a second unbind into an IllegalStateException instead of a silent double
   * release. Listeners are removed before the references are dropped, so the views no longer call
   * into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    CrystalsFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTextCrystalNum = null;
    target.mTextGoldBalance = null;
    target.mEditExchangeGold = null;
    target.mTextAmountCrystal = null;
    target.mTextConfirm = null;

    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
    relaToStoreView.setOnClickListener(null);
    relaToStoreView = null;
    lineToRecordView.setOnClickListener(null);
    lineToRecordView = null;
  }
}
