/*
 * Wires a CountrySelectActivity to its layout. It looks up six views (view, the title bar, the
 * RecyclerView, the ClearEditText, the QuiteIndex at id letter and the TextView textshowLetter)
 * into the activity's fields and sends back-button clicks to setClick. Construction must happen on
 * the UI thread after the content view exists, because the default root is the window's decor
 * view. unbind reverses all of this exactly once, nulling each field and removing the back
 * listener.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.QuiteIndex;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;

public class CountrySelectActivity_ViewBinding implements Unbinder {
  private CountrySelectActivity target;

  /**
   * Only the back button is kept here, because it is the one bound view with a listener that
   * unbind has to remove.
   */
  private View backView;

  @UiThread
  public CountrySelectActivity_ViewBinding(CountrySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountrySelectActivity_ViewBinding(final CountrySelectActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'mClearEdit'", ClearEditText.class);
    // Each findRequiredViewAsType call both finds the view and casts it. It throws an exception
    // naming the field if the id is absent or the view is of another class.
    target.quiteIndex = Utils.findRequiredViewAsType(source, R.id.letter, "field 'quiteIndex'", QuiteIndex.class);
    target.textshowLetter = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textshowLetter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    backView = view;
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
    CountrySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mClearEdit = null;
    target.quiteIndex = null;
    target.textshowLetter = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
