/*
 * Points PersonRoomDesDialogFragment's title, content and close icon at their ids, and makes a tap
 * on the close icon call onCloseClicked. unbind nulls the three fields and detaches the listener,
 * and it may run only once.
 */
package com.pelridor.selnerex.common.room.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class PersonRoomDesDialogFragment_ViewBinding implements Unbinder {
  private PersonRoomDesDialogFragment target;

  private View topicCloseView;

  @UiThread
  public PersonRoomDesDialogFragment_ViewBinding(final PersonRoomDesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The close icon is both the mTopicClose field and the click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.room_iv_topic_close, "field 'mTopicClose' and method 'onCloseClicked'");
    target.mTopicClose = Utils.castView(view, R.id.room_iv_topic_close, "field 'mTopicClose'", ImageView.class);
    topicCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is discarded, because onCloseClicked takes no arguments.
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonRoomDesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.mTopicClose = null;

    // Detached through the saved view, since mTopicClose was nulled just above.
    topicCloseView.setOnClickListener(null);
    topicCloseView = null;
  }
}
