/*
 * Butter Knife binding for ExchangeFragment: the constructor finds the three annotated views in
 * source, assigns them to the fragment's fields, and wires both contact buttons to setClick.
 * unbind clears those fields and listeners; because target is nulled on the first call, a second
 * unbind throws IllegalStateException.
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

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  /**
   * Kept so that unbind can remove the listener set on each button.
   */
  private View whatsAppButton;

  private View emailButton;

  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, so fragment_golds
    // must contain all three views.
    target.llMyGolds = Utils.findRequiredViewAsType(source, R.id.golds_ll_my_golds, "field 'llMyGolds'", LinearLayout.class);
    target.mTextGoldNumber = Utils.findRequiredViewAsType(source, R.id.text_gold_num, "field 'mTextGoldNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contact_us_tv_whatsapp_btn, "method 'setClick'");
    whatsAppButton = view;
    // Debouncing suppresses rapid repeat clicks before forwarding to setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_tv_email_btn, "method 'setClick'");
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyGolds = null;
    target.mTextGoldNumber = null;
    target.mRecyclerView = null;

    // Removing the listeners releases their references to the fragment.
    whatsAppButton.setOnClickListener(null);
    whatsAppButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
  }
}
