/*
 * Connects a ReplyActivity to its layout. The constructor stores eight views in the activity: the
 * avatar, name, content, time, like icon, like count, reply list and message editor. Six views get
 * debounced listeners that all call setClickView: the avatar, the content text, back, more, like
 * and send. The avatar and the content text are both stored in fields and clickable. unbind clears
 * the eight fields, removes the six listeners, and may run only once.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.widget.MsgEditText;

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // Binds under the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast for the field and kept untyped for the listener. The description names
    // both the field and the method, so an error for a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'setClickView'");
    target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    // Like the avatar, the content text is both stored and clickable. castView throws if it is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.text_content, "field 'mTextContent' and method 'setClickView'");
    target.mTextContent = Utils.castView(view, R.id.text_content, "field 'mTextContent'", TextView.class);
    view3 = view;
    // Every listener calls the same setClickView, so the activity must branch on the clicked view
    // to tell, for example, a tap on the content from a tap on send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mImageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'mImageLike'", ImageView.class);
    target.mTextLikeNumber = Utils.findRequiredViewAsType(source, R.id.text_like_number, "field 'mTextLikeNumber'", TextView.class);
    target.mRecyclerReply = Utils.findRequiredViewAsType(source, R.id.recycler_reply, "field 'mRecyclerReply'", RecyclerView.class);
    target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edit, "field 'msgEditText'", MsgEditText.class);
    // The back, more, like and send views are only listened to, not stored in the activity.
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setClickView'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_more, "method 'setClickView'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_like, "method 'setClickView'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
    // view7 holds the send view, the last of the six clickable views kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_send, "method 'setClickView'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of calling setOnClickListener
    // on a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mTextName = null;
    target.mTextContent = null;
    target.mTextTime = null;
    target.mImageLike = null;
    target.mTextLikeNumber = null;
    target.mRecyclerReply = null;
    target.msgEditText = null;

    // view2 to view7 match the avatar, content, back, more, like and send views in binding order.
    // Removing each listener drops the anonymous class's hold on the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
