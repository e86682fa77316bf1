/*
 * ButterKnife binding for RoomLevelActivity. Both constructors look up the four @BindView views by
 * id in a source view and assign them to the activity's fields. A missing view or one of the wrong
 * type makes the lookup fail. unbind clears those fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomLevelActivity_ViewBinding implements Unbinder {
  private RoomLevelActivity target;

  @UiThread
  public RoomLevelActivity_ViewBinding(RoomLevelActivity target) {
    // The one-argument form searches the window's decor view, so it works only after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomLevelActivity_ViewBinding(RoomLevelActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.vView = Utils.findRequiredView(source, R.id.view, "field 'vView'");
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_layout, "field 'nsvScroll'", NestedScrollView.class);
    target.vpLevelIcon = Utils.findRequiredViewAsType(source, R.id.vp_level_icon, "field 'vpLevelIcon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLevelActivity target = this.target;
    // Clearing target right after this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.vView = null;
    target.nsvScroll = null;
    target.vpLevelIcon = null;
  }
}
