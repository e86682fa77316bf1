/*
 * Binds an OnLineTimeFragment's time label, list and two further time labels into its fields, and
 * routes calendar-row clicks to the fragment's setClick through a debouncing listener. unbind
 * nulls all four fields and removes the listener; it works once, and a second call throws
 * IllegalStateException.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class OnLineTimeFragment_ViewBinding implements Unbinder {
  private OnLineTimeFragment target;

  private View lineCalendarView;

  @UiThread
  public OnLineTimeFragment_ViewBinding(final OnLineTimeFragment target, View source) {
    this.target = target;

    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mAllTime = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'mAllTime'", TextView.class);
    View view;
    // Each findRequired call throws if its id is missing from source, so the layout must contain
    // all five ids.
    view = Utils.findRequiredView(source, R.id.line_calendar, "method 'setClick'");
    lineCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.setClick(v);
     }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mRecyclerView = null;
    target.mCurrentTime = null;
    target.mAllTime = null;

    // Detaching the listener drops the anonymous class that captured the fragment, so the row no
    // longer refers to it.
    lineCalendarView.setOnClickListener(null);
    lineCalendarView = null;
  }
}
