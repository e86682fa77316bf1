/*
 * Wires a GoldsFragment to its inflated layout. The constructor looks up three views by id, stores
 * them in the fragment's fields, and hooks two contact buttons so their clicks reach the
 * fragment's setClick. unbind reverses this by nulling the fields and detaching both listeners,
 * and it may run only once per binding. The constructor must get the root view holding every id,
 * since each required lookup throws when its view is absent.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class GoldsFragment_ViewBinding implements Unbinder {
  private GoldsFragment target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View viewWhatsappBtn;
  private View viewEmailBtn;

  @UiThread
  public GoldsFragment_ViewBinding(final GoldsFragment target, View source) {
    this.target = target;

    target.llMyGolds = Utils.findRequiredViewAsType(source, R.id.golds_ll_my_golds, "field 'llMyGolds'", LinearLayout.class);
    target.mTextGoldNumber = Utils.findRequiredViewAsType(source, R.id.text_gold_num, "field 'mTextGoldNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    viewWhatsappBtn = Utils.findRequiredView(source, R.id.contact_us_tv_whatsapp_btn, "method 'setClick'");
    // The debouncing listener ignores further clicks until the main thread has run its pending
    // reset, so a fast double tap calls setClick once.
    viewWhatsappBtn.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.setClick(v);
     }
    });
    viewEmailBtn = Utils.findRequiredView(source, R.id.contact_us_tv_email_btn, "method 'setClick'");
    viewEmailBtn.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.setClick(v);
     }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyGolds = null;
    target.mTextGoldNumber = null;
    target.mRecyclerView = null;

    viewWhatsappBtn.setOnClickListener(null);
    viewWhatsappBtn = null;
    viewEmailBtn.setOnClickListener(null);
    viewEmailBtn = null;
  }
}
