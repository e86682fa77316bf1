/*
 * Binds the child views of a ChairItem to its fields by resource id, and later clears them. The
 * constructor looks up fourteen views under a source view and assigns them with their declared
 * types. unbind nulls the same fields. The binding works once: after unbind, a second call throws.
 */
package com.pelridor.selnerex.common.room.chair;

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
   * Holds the bound object until unbind; null means the bindings are already cleared.
   */
  private ChairItem target;

  @UiThread
  public ChairItem_ViewBinding(ChairItem target) {
    // Uses the ChairItem itself as the root for the lookups, so it must be a View that contains
    // every id below.
    this(target, target);
  }

  @UiThread
  public ChairItem_ViewBinding(ChairItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong class, and the quoted
    // field description goes into that error message.
    target.mItemWaveview = Utils.findRequiredViewAsType(source, R.id.room_chair_item_waveview, "field 'mItemWaveview'", WaveView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvHeadwear = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_headwear, "field 'mIvHeadwear'", ImageView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.room_chair_tv_gender, "field 'mTvGender'", TextView.class);
    target.mAvatarBg = Utils.findRequiredViewAsType(source, R.id.room_chair_avatar_bg, "field 'mAvatarBg'", RelativeLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.room_chair_iv_bg, "field 'mIvBg'", ImageView.class);
    // The field named mTvState is bound as an ImageView, so the layout must hold an ImageView
    // under room_chair_tv_state.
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
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Nulling every view field drops the ChairItem's references to its views after unbinding.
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
