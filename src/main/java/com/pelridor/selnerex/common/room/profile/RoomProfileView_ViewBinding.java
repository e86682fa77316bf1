/*
 * Binds RoomProfileView's fields to the views found by id under a source view. Six of those views
 * also forward their clicks to the target's handler methods through debouncing listeners. Each
 * lookup is required, so a missing id or a view of the wrong class makes ButterKnife throw while
 * the constructor is running. The six clickable views are also stored in this object so that
 * unbind can later detach their listeners. unbind nulls the target's fields, removes those
 * listeners and drops the stored references, and a second call throws.
 */
package com.pelridor.selnerex.common.room.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.WaveView;

/**
 * Holds the target until unbind; a null target marks the bindings as cleared.
 */
public class RoomProfileView_ViewBinding implements Unbinder {
    private RoomProfileView target;
    /**
     * Kept only so unbind can remove the click listener set on each of these views.
     */
    private View ownerHeadView;
    private View onlineInfoView;
    private View attentionView;
    private View clearView;
    private View closeView;
    private View shareView;

    @UiThread
    public RoomProfileView_ViewBinding(RoomProfileView target) {
        // The target is itself a View, so it serves as the root that is searched for every id.
        this(target, target);
    }

    @UiThread
    public RoomProfileView_ViewBinding(final RoomProfileView target, View source) {
        this.target = target;

        // The quoted description only feeds the exception message when the id is missing or the
        // class does not match.
        target.mRoomProfileIvOwner = Utils.findRequiredViewAsType(source, R.id.room_profile_iv_owner, "field 'mRoomProfileIvOwner'", ImageView.class);
        target.mRoomProfileIHead = Utils.findRequiredViewAsType(source, R.id.room_profile_iv_head, "field 'mRoomProfileIHead'", ImageView.class);
        // Bound as an ImageView, whatever the field's name suggests.
        target.mRoomProfileTvState = Utils.findRequiredViewAsType(source, R.id.room_profile_tv_state, "field 'mRoomProfileTvState'", ImageView.class);
        // The view is fetched first and cast afterward, so the uncast view can be kept for its
        // listener. The description names both the field and the click method for error messages.
        View view = Utils.findRequiredView(source, R.id.room_profile_fl_head, "field 'mRoomProfileFlOwnerLayout' and method 'onOwnerHeadClicked'");
        target.mRoomProfileFlOwnerLayout = Utils.castView(view, R.id.room_profile_fl_head, "field 'mRoomProfileFlOwnerLayout'", FrameLayout.class);
        ownerHeadView = view;
        // ButterKnife's debouncing listener ignores a further click until the main thread has
        // handled the previous one, and that gate is shared by all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOwnerHeadClicked();
            }
        });
        target.mRoomProfileTvName = Utils.findRequiredViewAsType(source, R.id.room_profile_tv_name, "field 'mRoomProfileTvName'", TextView.class);
        // The same local variable is reused for each clickable view. The stored fields keep the
        // separate references.
        view = Utils.findRequiredView(source, R.id.room_profile_tv_id_and_online, "field 'mRoomProfileTvIdAndOnline' and method 'onOnlinePlayerClicked'");
        target.mRoomProfileTvIdAndOnline = Utils.castView(view, R.id.room_profile_tv_id_and_online, "field 'mRoomProfileTvIdAndOnline'", TextView.class);
        onlineInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOnlinePlayerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_profile_iv_attention, "field 'mRoomProfileIvAttention' and method 'onAttentionClicked'");
        target.mRoomProfileIvAttention = Utils.castView(view, R.id.room_profile_iv_attention, "field 'mRoomProfileIvAttention'", ImageView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttentionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_profile_iv_clear, "field 'mRoomProfileIvClear' and method 'onClearClicked'");
        target.mRoomProfileIvClear = Utils.castView(view, R.id.room_profile_iv_clear, "field 'mRoomProfileIvClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_profile_iv_close, "field 'mRoomProfileIvClose' and method 'onCloseClicked'");
        target.mRoomProfileIvClose = Utils.castView(view, R.id.room_profile_iv_close, "field 'mRoomProfileIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.room_profile_iv_share, "field 'roomProfileIvShare' and method 'onShareClicked'");
        target.roomProfileIvShare = Utils.castView(view, R.id.room_profile_iv_share, "field 'roomProfileIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        // The remaining bindings have no click handler and are cleared only on the target.
        target.mRoomProfileIvLock = Utils.findRequiredViewAsType(source, R.id.room_profile_iv_lock, "field 'mRoomProfileIvLock'", ImageView.class);
        target.mRoomProfileIvCpLevel = Utils.findRequiredViewAsType(source, R.id.room_profile_iv_cp_level, "field 'mRoomProfileIvCpLevel'", ImageView.class);
        target.mRoomProfileWvSpeak = Utils.findRequiredViewAsType(source, R.id.room_profile_wv_speak, "field 'mRoomProfileWvSpeak'", WaveView.class);
        target.llGlamour = Utils.findRequiredViewAsType(source, R.id.ll_mic_glamour, "field 'llGlamour'", LinearLayout.class);
        target.tvGlamour = Utils.findRequiredViewAsType(source, R.id.tv_glamour, "field 'tvGlamour'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomProfileView target = this.target;
        // Calling unbind twice reaches this check and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so no later path sees a partly
        // unbound target as bound.
        this.target = null;

        target.mRoomProfileIvOwner = null;
        target.mRoomProfileIHead = null;
        target.mRoomProfileTvState = null;
        target.mRoomProfileFlOwnerLayout = null;
        target.mRoomProfileTvName = null;
        target.mRoomProfileTvIdAndOnline = null;
        target.mRoomProfileIvAttention = null;
        target.mRoomProfileIvClear = null;
        target.mRoomProfileIvClose = null;
        target.roomProfileIvShare = null;
        target.mRoomProfileIvLock = null;
        target.mRoomProfileIvCpLevel = null;
        target.mRoomProfileWvSpeak = null;
        target.llGlamour = null;
        target.tvGlamour = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, which
        // hold the target.
        ownerHeadView.setOnClickListener(null);
        ownerHeadView = null;
        onlineInfoView.setOnClickListener(null);
        onlineInfoView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
