/*
 * Binds fourteen child views of a chair item layout to fields on a ChairItemView, and later clears
 * them. The one-argument constructor uses the target itself as the root for the lookups. Each
 * lookup goes through butterknife's Utils.findRequiredViewAsType, which fails if an id is missing
 * or the view has another class. unbind nulls every bound field, and a second call throws.
 */
package com.pelridor.selnerex.common.room.lover.chair;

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
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.widget.WaveView;

public class ChairItemView_ViewBinding implements Unbinder {
    /**
     * Holds the view whose fields get filled. unbind sets it to null, which marks the binding as
     * cleared.
     */
    private ChairItemView target;

    @UiThread
    public ChairItemView_ViewBinding(ChairItemView target) {
        // The ChairItemView is its own lookup root, so every id below must exist inside its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public ChairItemView_ViewBinding(ChairItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted field name is used in that error message.
        target.waveview = Utils.findRequiredViewAsType(source, R.id.room_chair_item_waveview, "field 'waveview'", WaveView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.ivHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'ivHeadwear'", ImageView.class);
        target.ivMicGender = Utils.findRequiredViewAsType(source, R.id.iv_mic_gender, "field 'ivMicGender'", TextView.class);
        target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatarBg'", RelativeLayout.class);
        target.upImage = Utils.findRequiredViewAsType(source, R.id.up_image, "field 'upImage'", ImageView.class);
        target.lockImage = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockImage'", ImageView.class);
        target.muteImage = Utils.findRequiredViewAsType(source, R.id.mute_image, "field 'muteImage'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", ImageView.class);
        target.microLayout = Utils.findRequiredViewAsType(source, R.id.micro_layout, "field 'microLayout'", FrameLayout.class);
        target.ivRoomCpLevel = Utils.findRequiredViewAsType(source, R.id.iv_room_cp_level, "field 'ivRoomCpLevel'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.tvGlamour = Utils.findRequiredViewAsType(source, R.id.tv_glamour, "field 'tvGlamour'", TextView.class);
        target.llMicGlamour = Utils.findRequiredViewAsType(source, R.id.ll_mic_glamour, "field 'llMicGlamour'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChairItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared here, so a second unbind call fails the check above instead of
        // running again.
        this.target = null;

        // After these assignments the ChairItemView keeps no reference to any of the fourteen
        // views bound in the constructor.
        target.waveview = null;
        target.avatar = null;
        target.ivHeadwear = null;
        target.ivMicGender = null;
        target.avatarBg = null;
        target.upImage = null;
        target.lockImage = null;
        target.muteImage = null;
        target.tvState = null;
        target.microLayout = null;
        target.ivRoomCpLevel = null;
        target.nick = null;
        target.tvGlamour = null;
        target.llMicGlamour = null;

    }
}
