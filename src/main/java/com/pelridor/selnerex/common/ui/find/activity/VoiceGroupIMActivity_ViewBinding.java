/*
 * Looks up the activity's bound views and wires clicks for the title and back rows. Building it
 * with only the activity searches from the window's decor view. Each required lookup fails when
 * the id is missing or the view has the wrong type, and the error message names the field or
 * method. unbind clears the fields and listeners and may run only once.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class VoiceGroupIMActivity_ViewBinding implements Unbinder {
  private VoiceGroupIMActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewLineTitle;

  private View viewLineBack;

  @UiThread
  public VoiceGroupIMActivity_ViewBinding(VoiceGroupIMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceGroupIMActivity_ViewBinding(final VoiceGroupIMActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.line_title, "field 'mLineTitle' and method 'setOnClick'");
    target.mLineTitle = Utils.castView(view, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
    viewLineTitle = view;
    // Both clickable rows call setOnClick, which tells them apart by view id; the debouncing
    // listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.viewShade = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade'");
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setOnClick'");
    viewLineBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceGroupIMActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mLineTitle = null;
    target.mTextTitle = null;
    target.viewShade = null;
    target.mSmartRefresh = null;
    target.recyclerView = null;

    viewLineTitle.setOnClickListener(null);
    viewLineTitle = null;
    viewLineBack.setOnClickListener(null);
    viewLineBack = null;
  }
}
