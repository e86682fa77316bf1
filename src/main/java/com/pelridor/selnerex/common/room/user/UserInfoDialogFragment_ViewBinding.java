/*
 * Binds the user info dialog's layout views into fields of a UserInfoDialogFragment and wires ten
 * views' clicks to the fragment's handler methods, then undoes all of it on unbind. The
 * constructor looks up each view in the source view by resource id and casts it to the field's
 * declared type. For clickable views it also keeps its own reference, so the listener can be
 * removed later. unbind must run once, after the constructor; a second call throws, and after it
 * every bound view field of the fragment is null.
 */
package com.pelridor.selnerex.common.room.user;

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

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.pelridor.selnerex.common.view.LevelView;

/**
 * Holds the bound fragment plus one reference per view that received a click listener, so unbind
 * can detach exactly those ten listeners, including the two (close and the cp row) that have no
 * matching field on the fragment.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-cleared marker.
     */
    private UserInfoDialogFragment target;
    private View viewAdmin;
    private View viewReport;
    private View viewBlack;
    private View viewPhoto;
    private View viewIntoRoom;
    private View viewSendGift;
    private View viewChat;
    private View viewAttention;
    private View viewClose;
    private View viewCp;

    @UiThread
    public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.user_info_tv_admin, "field 'mTvAdmin' and method 'onAdminClicked'");
        target.mTvAdmin = Utils.castView(view, R.id.user_info_tv_admin, "field 'mTvAdmin'", TextView.class);
        viewAdmin = view;
        // The debouncing listener drops further clicks that arrive before the main thread's next
        // pass, so a fast double tap calls onAdminClicked once. The anonymous listener also
        // captures target, so the view keeps the fragment reachable until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdminClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_report, "field 'mTvReport' and method 'onReportClicked'");
        target.mTvReport = Utils.castView(view, R.id.user_info_tv_report, "field 'mTvReport'", TextView.class);
        viewReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_black, "field 'mTvBlack' and method 'onBlackClicked'");
        target.mTvBlack = Utils.castView(view, R.id.user_info_tv_black, "field 'mTvBlack'", TextView.class);
        viewBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBlackClicked();
            }
        });
        // Bound as a plain field with no click handler, so it needs no stored view reference for
        // unbind.
        target.mIvDecorate = Utils.findRequiredViewAsType(source, R.id.user_info_iv_decorate, "field 'mIvDecorate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.user_info_iv_photo, "field 'mIvPhoto' and method 'onPhotoClicked'");
        target.mIvPhoto = Utils.castView(view, R.id.user_info_iv_photo, "field 'mIvPhoto'", ImageView.class);
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_iv_into_room, "field 'mIvIntoRoom' and method 'onIntoRoomClicked'");
        target.mIvIntoRoom = Utils.castView(view, R.id.user_info_iv_into_room, "field 'mIvIntoRoom'", ImageView.class);
        viewIntoRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIntoRoomClicked();
            }
        });
        // The cast type here is ImageView, so the layout view with this id must be an ImageView or
        // binding fails at this line.
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.user_info_tv_gender, "field 'mTvGender'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_name, "field 'mTvName'", TextView.class);
        target.mIvLevelView = Utils.findRequiredViewAsType(source, R.id.user_info_lv_level, "field 'mIvLevelView'", LevelView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.user_info_tv_id, "field 'mTvId'", TextView.class);
        target.mTvAttentionCount = Utils.findRequiredViewAsType(source, R.id.user_info_tv_attention_count, "field 'mTvAttentionCount'", TextView.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.user_info_tv_fans, "field 'mTvFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_info_tv_send_gift, "field 'mTvSendGift' and method 'onSendGiftClicked'");
        target.mTvSendGift = Utils.castView(view, R.id.user_info_tv_send_gift, "field 'mTvSendGift'", TextView.class);
        viewSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendGiftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_chat, "field 'mTvChat' and method 'onChatClicked'");
        target.mTvChat = Utils.castView(view, R.id.user_info_tv_chat, "field 'mTvChat'", TextView.class);
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_tv_attention, "field 'mTvAttention' and method 'onAttentionClicked'");
        target.mTvAttention = Utils.castView(view, R.id.user_info_tv_attention, "field 'mTvAttention'", TextView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClicked();
            }
        });
        // These views, down to mFlNoCp, are bound as fields only and get no listeners.
        target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.user_info_ll_gift_chat_attention, "field 'mLlBottomLayout'", LinearLayout.class);
        target.mIvCp = Utils.findRequiredViewAsType(source, R.id.user_info_iv_cp, "field 'mIvCp'", ImageView.class);
        target.mIvCpGift = Utils.findRequiredViewAsType(source, R.id.user_info_iv_cp_gift, "field 'mIvCpGift'", SVGAImageView.class);
        target.mRivCpUserIcon1 = Utils.findRequiredViewAsType(source, R.id.user_info_riv_cp_user_icon1, "field 'mRivCpUserIcon1'", CircleImageView.class);
        target.mRivCpUserIcon2 = Utils.findRequiredViewAsType(source, R.id.user_info_riv_cp_user_icon2, "field 'mRivCpUserIcon2'", CircleImageView.class);
        target.mFlHaveCp = Utils.findRequiredViewAsType(source, R.id.user_info_fl_have_cp, "field 'mFlHaveCp'", FrameLayout.class);
        target.mFlNoCp = Utils.findRequiredViewAsType(source, R.id.user_info_fl_no_cp, "field 'mFlNoCp'", FrameLayout.class);
        // Close and the cp row are looked up only to attach a click handler; no fragment field
        // receives them, so the stored reference is the only one unbind can use to detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.user_info_iv_close, "method 'onCloseClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_info_rl_cp, "method 'onCpClicked'");
        viewCp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCpClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoDialogFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the steps below means a later call still fails at the check
        // above, even if one of these steps throws.
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from referencing views of a layout
        // that is being torn down.
        target.mTvAdmin = null;
        target.mTvReport = null;
        target.mTvBlack = null;
        target.mIvDecorate = null;
        target.mIvPhoto = null;
        target.mIvIntoRoom = null;
        target.mTvGender = null;
        target.mTvName = null;
        target.mIvLevelView = null;
        target.mTvId = null;
        target.mTvAttentionCount = null;
        target.mTvFans = null;
        target.mTvSendGift = null;
        target.mTvChat = null;
        target.mTvAttention = null;
        target.mLlBottomLayout = null;
        target.mIvCp = null;
        target.mIvCpGift = null;
        target.mRivCpUserIcon1 = null;
        target.mRivCpUserIcon2 = null;
        target.mFlHaveCp = null;
        target.mFlNoCp = null;

        // Removing each listener breaks the path from view to fragment through the anonymous
        // listener that captured target; the local references are then dropped as well.
        viewAdmin.setOnClickListener(null);
        viewAdmin = null;
        viewReport.setOnClickListener(null);
        viewReport = null;
        viewBlack.setOnClickListener(null);
        viewBlack = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewIntoRoom.setOnClickListener(null);
        viewIntoRoom = null;
        viewSendGift.setOnClickListener(null);
        viewSendGift = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewCp.setOnClickListener(null);
        viewCp = null;
    }
}
