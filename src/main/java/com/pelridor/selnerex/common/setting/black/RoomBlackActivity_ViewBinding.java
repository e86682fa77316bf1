/*
 * Puts five views from RoomBlackActivity's layout into its fields and sets them back to null in
 * unbind. There are no click handlers, so only the target is stored. Because lookups start from
 * the given root and each view is required, construction must follow setting the layout, or it
 * fails on the first missing or wrongly typed view.
 */
package com.pelridor.selnerex.common.setting.black;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomBlackActivity_ViewBinding implements Unbinder {
  private RoomBlackActivity target;

  @UiThread
  public RoomBlackActivity_ViewBinding(RoomBlackActivity target) {
    // The lookups start from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBlackActivity_ViewBinding(RoomBlackActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_black_title, "field 'mTbTitle'", TitleBar.class);
    target.mTbBlackCount = Utils.findRequiredViewAsType(source, R.id.room_tb_black_count, "field 'mTbBlackCount'", TextView.class);
    target.mLLNoBlack = Utils.findRequiredViewAsType(source, R.id.room_ll_no_black, "field 'mLLNoBlack'", LinearLayout.class);
    target.mLLHaveBlack = Utils.findRequiredViewAsType(source, R.id.room_ll_have_black, "field 'mLLHaveBlack'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_black_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackActivity target = this.target;
    // target is null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mTbBlackCount = null;
    target.mLLNoBlack = null;
    target.mLLHaveBlack = null;
    target.mRecyclerView = null;
  }
}
