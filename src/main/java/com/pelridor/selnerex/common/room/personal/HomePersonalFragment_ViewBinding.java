/*
 * Points HomePersonalFragment's content frame and gift view at their ids and clears both on
 * unbind. If either view is missing from the layout, or is not of the expected type, the
 * constructor throws.
 */
package com.pelridor.selnerex.common.room.personal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.GiftV2View;

public class HomePersonalFragment_ViewBinding implements Unbinder {
  private HomePersonalFragment target;

  @UiThread
  public HomePersonalFragment_ViewBinding(HomePersonalFragment target, View source) {
    this.target = target;

    target.fmContent = Utils.findRequiredViewAsType(source, R.id.fm_content, "field 'fmContent'", FrameLayout.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.gift_view, "field 'giftView'", GiftV2View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePersonalFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmContent = null;
    target.giftView = null;
  }
}
