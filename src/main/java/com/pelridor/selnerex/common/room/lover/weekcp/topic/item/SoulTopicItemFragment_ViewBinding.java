/*
 * Points SoulTopicItemFragment's grid field at room_lover_gv_soul_topic and forwards grid item
 * clicks to onQuestionItemClicked with all four arguments. unbind clears the field and the
 * listener, and can run only once per binding.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic.item;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class SoulTopicItemFragment_ViewBinding implements Unbinder {
  private SoulTopicItemFragment target;

  /**
   * The grid is kept here so unbind can remove the click listener after the fragment's field has
   * been cleared.
   */
  private View gvSoulTopicView;

  @UiThread
  public SoulTopicItemFragment_ViewBinding(final SoulTopicItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.room_lover_gv_soul_topic, "field 'mRoomLoverGvSoulTopic' and method 'onQuestionItemClicked'");
    target.mRoomLoverGvSoulTopic = Utils.castView(view, R.id.room_lover_gv_soul_topic, "field 'mRoomLoverGvSoulTopic'", GridView.class);
    gvSoulTopicView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        android.widget.AdapterView<?> parent,
        View clickedView,
        int position,
        long id
      ) {
        target.onQuestionItemClicked(parent, clickedView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoulTopicItemFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoomLoverGvSoulTopic = null;

    ((AdapterView<?>) gvSoulTopicView).setOnItemClickListener(null);
    gvSoulTopicView = null;
  }
}
