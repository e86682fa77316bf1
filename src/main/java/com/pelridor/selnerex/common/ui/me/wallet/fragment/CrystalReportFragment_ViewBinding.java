/*
 * Wires CrystalReportFragment's time label and list from its root view, and sends clicks on the
 * calendar row to target.setClick. It keeps the calendar view so unbind can detach the listener.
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

public class CrystalReportFragment_ViewBinding implements Unbinder {
  private CrystalReportFragment target;

  /**
   * Held only so unbind can remove the listener it installed.
   */
  private View lineCalendar;

  /**
   * Each required lookup throws if the id is missing or has the wrong type, so the layout must
   * contain every id used here. The debouncing listener drops rapid repeat clicks before they
   * reach setClick.
   */
  @UiThread
  public CrystalReportFragment_ViewBinding(CrystalReportFragment target, View source) {
    this.target = target;

    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.line_calendar, "method 'setClick'");
    lineCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  /**
   * May run only once: the second call finds target null and throws. It clears the fragment's view
   * fields and the listener so the fragment holds no stale views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CrystalReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTime = null;
    target.mRecyclerView = null;

    lineCalendar.setOnClickListener(null);
    lineCalendar = null;
  }
}
