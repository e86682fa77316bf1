/*
 * Connects a FeedbackActivity's views to its fields and routes clicks on two of them to the
 * activity, then undoes that on unbind. The constructor finds each required view by id under a
 * root view, casts it and stores it on the target, and attaches debounced listeners to the submit
 * and back views. Both listeners call the target's setClick with the clicked view. It must be
 * built on the UI thread after the layout is in place, and unbind works once only.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewTextSubmit;

  private View viewLineBack;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole activity layout; the
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.mLineFeed = Utils.findRequiredViewAsType(source, R.id.line_feed, "field 'mLineFeed'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'mTextSubmit' and method 'setClick'");
    target.mTextSubmit = Utils.castView(view, R.id.text_submit, "field 'mTextSubmit'", TextView.class);
    // Keeps its own reference so unbind can still detach the listener after the target's field has
    // been nulled.
    viewTextSubmit = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap gives one setClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClick(clicked);
      }
    });
    target.mScrollVie = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollVie'", ScrollView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.room_tv_online_count,
        "field 'mTextNumber'", TextView.class);
    target.mRecyclerGrid = Utils.findRequiredViewAsType(source, R.id.recycler_grid,
        "field 'mRecyclerGrid'", RecyclerView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    // The back row has no field on the target, so this binding is the only holder of the view
    // whose listener it sets.
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
    viewLineBack = view;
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
    FeedbackActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.mLineFeed = null;
    target.mTitle = null;
    target.mTextSubmit = null;
    target.mScrollVie = null;
    target.edtContent = null;
    target.mTextNumber = null;
    target.mRecyclerGrid = null;
    target.edtContact = null;

    // Removing the listeners drops their references to the target, so the views no longer keep the
    // activity reachable.
    viewTextSubmit.setOnClickListener(null);
    viewTextSubmit = null;
    viewLineBack.setOnClickListener(null);
    viewLineBack = null;
  }
}
