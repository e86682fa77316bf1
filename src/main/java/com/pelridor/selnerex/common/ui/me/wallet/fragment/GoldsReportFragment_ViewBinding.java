/*
 * Binds a GoldsReportFragment's time label and list into its fields and sends clicks on the
 * calendar row to the fragment's setClick. unbind clears the fields and the listener, and it
 * throws if called a second time.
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

public class GoldsReportFragment_ViewBinding implements Unbinder {
  private GoldsReportFragment target;

  /**
   * Holds the calendar row only so unbind can remove its listener.
   */
  private View lineCalendarView;

  @UiThread
  public GoldsReportFragment_ViewBinding(final GoldsReportFragment target, View source) {
    this.target = target;

    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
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
    GoldsReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the already-cleared check above instead of
    // nulling the fields again.
    this.target = null;

    target.mTextTime = null;
    target.mRecyclerView = null;

    lineCalendarView.setOnClickListener(null);
    lineCalendarView = null;
  }
}
