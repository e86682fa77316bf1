/*
 * Looks up each seat-item child view by id under a root view and stores it in the matching field
 * of a ChairItem, then clears those fields again on unbind. Binding happens once in the
 * constructor. Unbind may run only once afterwards, because the first call nulls the stored target
 * and a second call throws.
 */
package com.pelridor.selnerex.common.chair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.WaveView;

public class ChairItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ChairItem target;

  @UiThread
  public ChairItem_ViewBinding(ChairItem target) {
    // The item itself is the view root, so every id is searched among its own descendants.
    this(target, target);
  }

  @UiThread
  public ChairItem_ViewBinding(ChairItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so a layout lacking any of these fourteen ids fails here rather than later with a null
    // field.
    target.mItemWaveview = Utils.findRequiredViewAsType(source, R.id.room_chair_item_waveview, "field 'mItemWaveview'", WaveView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvHeadwear = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_headwear, "field 'mIvHeadwear'", ImageView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_gender, "field 'mTvGender'", TextView.class);
    target.mAvatarBg = Utils.findRequiredViewAsType(source, R.id.room_chair_avatar_bg, "field 'mAvatarBg'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_state, "field 'mTvState'", ImageView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_lock, "field 'mIvLock'", ImageView.class);
    target.mIvMute = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_mute, "field 'mIvMute'", ImageView.class);
    target.mFlMicro = Utils.findRequiredViewAsType(source, R.id.room_chair_fl_micro, "field 'mFlMicro'", FrameLayout.class);
    target.mIvCpLevel = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_cp_level, "field 'mIvCpLevel'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvGlamour = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_glamour, "field 'mTvGlamour'", TextView.class);
    target.mLlGlamour = Utils.findRequiredViewAsType(source, R.id.room_chair_ll_glamour, "field 'mLlGlamour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChairItem target = this.target;
    // Reading and clearing the target first means a second call finds null and throws instead of
    // clearing the item twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemWaveview = null;
    target.mIvAvatar = null;
    target.mIvHeadwear = null;
    target.mTvGender = null;
    target.mAvatarBg = null;
    target.mIvBg = null;
    target.mTvState = null;
    target.mIvLock = null;
    target.mIvMute = null;
    target.mFlMicro = null;
    target.mIvCpLevel = null;
    target.mTvNick = null;
    target.mTvGlamour = null;
    target.mLlGlamour = null;
  }
}
