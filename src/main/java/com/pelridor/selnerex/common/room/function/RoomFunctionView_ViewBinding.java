/*
 * Connects RoomFunctionView's annotated fields to views in its layout by id, and wires the rank,
 * topic and music views to their click methods. The constructor looks up each required view, casts
 * it to the field's type and installs a debouncing listener; unbind reverses this by clearing
 * every field and listener. The single-argument constructor uses the target itself as the root to
 * search.
 */
package com.pelridor.selnerex.common.room.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomFunctionView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RoomFunctionView target;

  /**
   * The three clickable views are kept so that unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View rankClickView;
  private View topicClickView;
  private View musicClickView;

  @UiThread
  public RoomFunctionView_ViewBinding(RoomFunctionView target) {
    this(target, target);
  }

  @UiThread
  public RoomFunctionView_ViewBinding(final RoomFunctionView target, View source) {
    this.target = target;

    View view;
    // Lookups are required: a missing id or a view of the wrong type fails here during binding
    // rather than later as a null field.
    target.mRoomRankFirst = Utils.findRequiredViewAsType(source, R.id.room_rank_first, "field 'mRoomRankFirst'", ImageView.class);
    target.mRoomRankFirstWear = Utils.findRequiredViewAsType(source, R.id.room_rank_first_wear, "field 'mRoomRankFirstWear'", ImageView.class);
    target.mRoomRankSecond = Utils.findRequiredViewAsType(source, R.id.room_rank_second, "field 'mRoomRankSecond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.room_function_rl_rank, "field 'mRoomFunctionLlRank' and method 'onRankClicked'");
    target.mRoomFunctionLlRank = Utils.castView(view, R.id.room_function_rl_rank, "field 'mRoomFunctionLlRank'", RelativeLayout.class);
    rankClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling onRankClicked; the
    // topic and music listeners below work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRankClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_topic, "field 'mRoomIvTopic' and method 'onTopicClicked'");
    target.mRoomIvTopic = Utils.castView(view, R.id.room_iv_topic, "field 'mRoomIvTopic'", ImageView.class);
    topicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_iv_music, "field 'mRoomIvMusic' and method 'onMusicClicked'");
    target.mRoomIvMusic = Utils.castView(view, R.id.room_iv_music, "field 'mRoomIvMusic'", ImageView.class);
    musicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMusicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFunctionView target = this.target;
    // A second unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomRankFirst = null;
    target.mRoomRankFirstWear = null;
    target.mRoomRankSecond = null;
    target.mRoomFunctionLlRank = null;
    target.mRoomIvTopic = null;
    target.mRoomIvMusic = null;

    // The anonymous listeners capture the target, so removing them drops the clicked views'
    // references back to it.
    rankClickView.setOnClickListener(null);
    rankClickView = null;
    topicClickView.setOnClickListener(null);
    topicClickView = null;
    musicClickView.setOnClickListener(null);
    musicClickView = null;
  }
}
