/*
 * Connects RoomTopicActivity's annotated fields and its save click to views in a layout. The
 * constructor finds each view by id under the given root, assigns it to the activity, and attaches
 * a debouncing listener that calls onSaveClicked. unbind undoes this by clearing the fields and
 * the listener, and it throws if called a second time.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomTopicActivity_ViewBinding implements Unbinder {
  private RoomTopicActivity target;

  private View mTvSaveView;

  @UiThread
  public RoomTopicActivity_ViewBinding(RoomTopicActivity target) {
    // The window's decor view is used as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomTopicActivity_ViewBinding(final RoomTopicActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.edtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'edtTopicTitle'", EditText.class);
    target.edtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'edtTopicContent'", EditText.class);
    // The save view is stored both as mTvSave and in mTvSaveView, so unbind can still remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.room_setting_tv_save, "field 'mTvSave' and method 'onSaveClicked'");
    target.mTvSave = Utils.castView(view, R.id.room_setting_tv_save, "field 'mTvSave'", TextView.class);
    mTvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTopicActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws IllegalStateException
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTopicTitle = null;
    target.edtTopicContent = null;
    target.mTvSave = null;

    mTvSaveView.setOnClickListener(null);
    mTvSaveView = null;
  }
}
