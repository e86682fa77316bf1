/*
 * Wires MeFragment's fields and click handling to the views of an inflated layout, and tears that
 * wiring down again, in the ButterKnife view-binding pattern. The constructor looks up each view
 * by resource id in source and stores typed references in the fragment's fields. It gives 22
 * tappable views a debounced listener that forwards the tapped view to target.setClick, so that
 * one method must tell them apart by the view it receives. Each clickable view is also kept in
 * this binder's own fields so that unbind can detach its listener. unbind must run once, after the
 * constructor; a second call throws.
 */
package com.pelridor.selnerex.common.ui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

/**
 * Implements ButterKnife's Unbinder so the fragment can hold this object and release every binding
 * through a single unbind call.
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it first to detect a second call.
     */
    private MeFragment target;

    /**
     * Each of these fields keeps a view whose listener was set in the constructor, so that unbind
     * can clear that listener; the shown code reads them nowhere else.
     */
    private View meTvUserNameView;
    private View relaAttentionView;
    private View relaFansView;
    private View relaGifsView;
    private View lineIdView;
    private View relaHeaderView;
    private View meIvUserBgWallView;
    private View layoutWalletView;
    private View layoutAristocracyView;
    private View layoutLevelView;
    private View layoutStoreView;
    private View layoutBackpackView;
    private View layoutMedalView;
    private View layoutUnionView;
    private View layoutAnchorView;
    private View layoutHostView;
    private View layoutUnionManagerView;
    private View layoutFeedbackView;
    private View layoutSettingsView;
    private View layoutBdManagerView;
    private View layoutInviteView;
    private View layoutInviteDetailView;

    /**
     * Runs on the UI thread. source is the root of the inflated layout, and a required id missing
     * from it makes the lookup throw IllegalStateException, so the layout ids and these lookups
     * must change together.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;
        // The description string only appears in the exception message when the id is missing; it
        // names both uses of this view, the field and the click method.
        View meTvUserName = Utils.findRequiredView(source, R.id.me_tv_user_name,
                "field 'mTvUserName' and method 'setClick'");
        // The raw view is found once and then cast, because the same object serves as the TextView
        // field and as the listener host kept for unbind; castView throws IllegalStateException if
        // the layout puts a different view type under this id.
        target.mTvUserName = Utils.castView(meTvUserName, R.id.me_tv_user_name,
                "field 'mTvUserName'", TextView.class);
        this.meTvUserNameView = meTvUserName;
        // The debouncing listener drops further clicks, on any view using this listener type,
        // until the main thread has run the posted re-enable, so a fast double tap reaches
        // setClick only once.
        meTvUserName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class forwards to the same setClick and passes the
                // clicked view; the fragment must branch on that view or its id.
                target.setClick(v);
            }
        });
        // The fields from here to iv_arist_icon get no click handler, so each is found and
        // type-checked in one call and is not stored in this binder.
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.me_tv_user_id,
                "field 'mTvUserId'", TextView.class);
        target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.me_siv_avatar,
                "field 'sivAvatar'", ShapeImageView.class);
        target.common_label_view = Utils.findRequiredViewAsType(source,
                R.id.common_label_view, "field 'common_label_view'",
                AgeLevelNobleBadgeLabelView.class);
        target.common_label_view_by_level = Utils.findRequiredViewAsType(source,
                R.id.common_label_view_by_level, "field " +
                        "'common_label_view_by_level'",
                AgeLevelNobleBadgeLabelView.class);
        target.mTvUserAttentions = Utils.findRequiredViewAsType(source,
                R.id.me_tv_user_attentions,
                "field 'mTvUserAttentions'", TextView.class);
        target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.me_tv_user_fans,
                "field 'mTvUserFans'", TextView.class);
        // Unlike its neighbours, this lookup is optional: if me_tv_user_gifs is absent the field
        // is set to null instead of throwing, so the fragment must null-check mTextGifs.
        target.mTextGifs = Utils.findOptionalViewAsType(source, R.id.me_tv_user_gifs,
                "field 'mTextGifs'", TextView.class);
        target.mTvUserAttentionsCornerMark =
                Utils.findRequiredViewAsType(source, R.id.me_tv_user_attentions_corner_mark,
                        "field 'mTvUserAttentionsCornerMark'", TextView.class);
        target.mTvUserFansCornerMark = Utils.findRequiredViewAsType(source,
                R.id.me_tv_user_fans_corner_mark, "field 'mTvUserFansCornerMark'",
                TextView.class);
        target.mTvUserGifsCornerMark = Utils.findRequiredViewAsType(source,
                R.id.me_tv_user_gifs_corner_mark, "field 'mTvUserGifsCornerMark'",
                TextView.class);
        target.tv_arist_hint = Utils.findRequiredViewAsType(source, R.id.tv_arist_hint,
                "field 'tv_arist_hint'", TextView.class);
        target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold,
                "field 'tv_gold'", TextView.class);
        target.iv_gold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field " +
                        "'iv_gold'",
                ImageView.class);
        target.mUserHeadWear = Utils.findRequiredViewAsType(source, R.id.user_headwear,
                "field 'mUserHeadWear'", HeadWearView.class);
        target.iv_arist_icon = Utils.findRequiredViewAsType(source, R.id.iv_arist_icon,
                "field 'iv_arist_icon'", ImageView.class);
        // From here on the views only get a click handler and are not assigned to fragment fields,
        // which is why the description names only the method.
        View rela_attention = Utils.findRequiredView(source, R.id.rela_attention, "method " +
                        "'setClick'");
        this.relaAttentionView = rela_attention;
        rela_attention.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View rela_fans = Utils.findRequiredView(source, R.id.rela_fans, "method 'setClick'");
        this.relaFansView = rela_fans;
        rela_fans.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View rela_gifs = Utils.findRequiredView(source, R.id.rela_gifs, "method 'setClick'");
        this.relaGifsView = rela_gifs;
        rela_gifs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View line_id = Utils.findRequiredView(source, R.id.line_id, "method 'setClick'");
        this.lineIdView = line_id;
        line_id.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View rela_header = Utils.findRequiredView(source, R.id.rela_header, "method 'setClick'");
        this.relaHeaderView = rela_header;
        rela_header.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View me_iv_user_bg_wall = Utils.findRequiredView(source, R.id.me_iv_user_bg_wall,
                "method 'setClick'");
        this.meIvUserBgWallView = me_iv_user_bg_wall;
        me_iv_user_bg_wall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_wallet = Utils.findRequiredView(source, R.id.layout_wallet, "method 'setClick'");
        this.layoutWalletView = layout_wallet;
        layout_wallet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_aristocracy = Utils.findRequiredView(source, R.id.layout_aristocracy, "method "
                + "'setClick'");
        this.layoutAristocracyView = layout_aristocracy;
        layout_aristocracy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_level = Utils.findRequiredView(source, R.id.layout_level, "method 'setClick'");
        this.layoutLevelView = layout_level;
        layout_level.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_store = Utils.findRequiredView(source, R.id.layout_store, "method 'setClick'");
        this.layoutStoreView = layout_store;
        layout_store.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_backpack = Utils.findRequiredView(source, R.id.layout_backpack, "method " +
                        "'setClick'");
        this.layoutBackpackView = layout_backpack;
        layout_backpack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_medal = Utils.findRequiredView(source, R.id.layout_medal, "method 'setClick'");
        this.layoutMedalView = layout_medal;
        layout_medal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        // This id and six of the ids after it, all except layout_feedback and layout_settings, are
        // looked up again at the end of the constructor for layoutViews; the lookups return the
        // same view objects, so each one both handles clicks and sits in that list.
        View layout_union = Utils.findRequiredView(source, R.id.layout_union, "method 'setClick'");
        this.layoutUnionView = layout_union;
        layout_union.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_anchor = Utils.findRequiredView(source, R.id.layout_anchor, "method 'setClick'");
        this.layoutAnchorView = layout_anchor;
        layout_anchor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_host = Utils.findRequiredView(source, R.id.layout_host, "method 'setClick'");
        this.layoutHostView = layout_host;
        layout_host.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_union_manager = Utils.findRequiredView(source, R.id.layout_union_manager,
                "method 'setClick'");
        this.layoutUnionManagerView = layout_union_manager;
        layout_union_manager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_feedback = Utils.findRequiredView(source, R.id.layout_feedback, "method " +
                        "'setClick'");
        this.layoutFeedbackView = layout_feedback;
        layout_feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_settings = Utils.findRequiredView(source, R.id.layout_settings, "method " +
                        "'setClick'");
        this.layoutSettingsView = layout_settings;
        layout_settings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_bd_manager = Utils.findRequiredView(source, R.id.layout_bd_manager, "method " +
                        "'setClick'");
        this.layoutBdManagerView = layout_bd_manager;
        layout_bd_manager.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_invite = Utils.findRequiredView(source, R.id.layout_invite, "method 'setClick'");
        this.layoutInviteView = layout_invite;
        layout_invite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        View layout_invite_detail = Utils.findRequiredView(source, R.id.layout_invite_detail,
                "method 'setClick'");
        this.layoutInviteDetailView = layout_invite_detail;
        layout_invite_detail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        // Collects seven of the click layouts in a fixed order (union, anchor, host, union
        // manager, bd manager, invite, invite detail) so the fragment can index or loop over them.
        // listFilteringNull drops null entries, but every lookup here is required and cannot yield
        // null, so the list holds all seven. Each lookup also checks that the view is a ViewGroup.
        target.layoutViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.layout_union,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_anchor,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_host,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_union_manager,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_bd_manager,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_invite,
                        "field 'layoutViews'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout_invite_detail,
                        "field 'layoutViews'", ViewGroup.class)
        );
        // A one-element list, so index 0 is the only valid position.
        target.moreViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.me_iv_user_arrow,
                        "field 'moreViews'",
                        ImageView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment meFragemnt = this.target;
        if (meFragemnt == null) {
            // A second unbind lands here, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the rest of the work, so that once this branch starts the
            // binder already counts as unbound.
            this.target = null;

            meFragemnt.mTvUserName = null;
            meFragemnt.mTvUserId = null;
            meFragemnt.sivAvatar = null;
            meFragemnt.common_label_view = null;
            meFragemnt.common_label_view_by_level = null;
            meFragemnt.mTvUserAttentions = null;
            meFragemnt.mTvUserFans = null;
            meFragemnt.mTextGifs = null;
            meFragemnt.mTvUserAttentionsCornerMark = null;
            meFragemnt.mTvUserFansCornerMark = null;
            meFragemnt.mTvUserGifsCornerMark = null;
            meFragemnt.tv_arist_hint = null;
            meFragemnt.tv_gold = null;
            meFragemnt.iv_gold = null;
            meFragemnt.mUserHeadWear = null;
            meFragemnt.iv_arist_icon = null;
            // The lists are only dereferenced here; the views inside them keep their click
            // listeners until the lines below clear them.
            meFragemnt.layoutViews = null;
            meFragemnt.moreViews = null;

            // Each view loses its listener before its reference is dropped. Without
            // setOnClickListener(null) the view would keep a listener that captured the
            // constructor's target and would still call its setClick.
            meTvUserNameView.setOnClickListener(null);
            meTvUserNameView = null;
            relaAttentionView.setOnClickListener(null);
            relaAttentionView = null;
            relaFansView.setOnClickListener(null);
            relaFansView = null;
            relaGifsView.setOnClickListener(null);
            relaGifsView = null;
            lineIdView.setOnClickListener(null);
            lineIdView = null;
            relaHeaderView.setOnClickListener(null);
            relaHeaderView = null;
            meIvUserBgWallView.setOnClickListener(null);
            meIvUserBgWallView = null;
            layoutWalletView.setOnClickListener(null);
            layoutWalletView = null;
            layoutAristocracyView.setOnClickListener(null);
            layoutAristocracyView = null;
            layoutLevelView.setOnClickListener(null);
            layoutLevelView = null;
            layoutStoreView.setOnClickListener(null);
            layoutStoreView = null;
            layoutBackpackView.setOnClickListener(null);
            layoutBackpackView = null;
            layoutMedalView.setOnClickListener(null);
            layoutMedalView = null;
            layoutUnionView.setOnClickListener(null);
            layoutUnionView = null;
            layoutAnchorView.setOnClickListener(null);
            layoutAnchorView = null;
            layoutHostView.setOnClickListener(null);
            layoutHostView = null;
            layoutUnionManagerView.setOnClickListener(null);
            layoutUnionManagerView = null;
            layoutFeedbackView.setOnClickListener(null);
            layoutFeedbackView = null;
            layoutSettingsView.setOnClickListener(null);
            layoutSettingsView = null;
            layoutBdManagerView.setOnClickListener(null);
            layoutBdManagerView = null;
            layoutInviteView.setOnClickListener(null);
            layoutInviteView = null;
            // This is the last of the 22 listeners attached in the constructor; any view given a
            // listener there also needs its own field and its own pair of lines here.
            layoutInviteDetailView.setOnClickListener(null);
            layoutInviteDetailView = null;
        }
    }
}
