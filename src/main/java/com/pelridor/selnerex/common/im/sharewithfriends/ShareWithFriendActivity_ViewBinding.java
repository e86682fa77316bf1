/*
 * Fills three fields of the activity with required views, searched from the root view it is given,
 * and nulls those fields again on unbind. Both constructors lead to the same binding, and unbind
 * is only valid once after construction.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.view.TitleBar;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;

public class ShareWithFriendActivity_ViewBinding implements Unbinder {
  private ShareWithFriendActivity target;

  @UiThread
  public ShareWithFriendActivity_ViewBinding(ShareWithFriendActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content view must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWithFriendActivity_ViewBinding(ShareWithFriendActivity target, View source) {
    this.target = target;

    target.shareFriendMagicIndicator = Utils.findRequiredViewAsType(source, R.id.share_friend_magic_indicator, "field 'shareFriendMagicIndicator'", MagicIndicator.class);
    target.shareFriendViewpager = Utils.findRequiredViewAsType(source, R.id.share_friend_viewpager, "field 'shareFriendViewpager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWithFriendActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareFriendMagicIndicator = null;
    target.shareFriendViewpager = null;
    target.titleBar = null;
  }
}
