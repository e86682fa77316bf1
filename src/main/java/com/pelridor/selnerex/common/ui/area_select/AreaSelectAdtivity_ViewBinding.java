/*
 * Binds the activity's annotated view fields by id from its window's decor view and routes clicks
 * on the back text to setOnClick through a debouncing listener. unbind nulls every bound field and
 * removes that click listener. A second unbind call throws IllegalStateException.
 */
package com.pelridor.selnerex.common.ui.area_select;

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
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;

public class AreaSelectAdtivity_ViewBinding implements Unbinder {
  private AreaSelectAdtivity target;

  private View textBackView;

  @UiThread
  public AreaSelectAdtivity_ViewBinding(AreaSelectAdtivity target) {
    // With no root view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaSelectAdtivity_ViewBinding(final AreaSelectAdtivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'mClearEdit'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSticKheader = Utils.findRequiredViewAsType(source, R.id.stick_header, "field 'mSticKheader'", LinearLayout.class);
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'mHeaderText'", TextView.class);
    // The string describes what needed the view and appears in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setOnClick'");
    textBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier click is
    // still being handled, so rapid taps trigger finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaSelectAdtivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mClearEdit = null;
    target.mRecyclerView = null;
    target.mSticKheader = null;
    target.mHeaderText = null;

    // Removing the listener drops the anonymous callback, which holds a reference to the activity.
    textBackView.setOnClickListener(null);
    textBackView = null;
  }
}
