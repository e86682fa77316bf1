/*
 * Connects UserOrRoomInfoFragment's view fields to the views of an inflated layout and sends taps
 * on four of them to the fragment's onEditUserInfoClicked. The constructor looks up each view by
 * id in source and assigns it to the target's field. For the four clickable views it also keeps
 * its own reference, so unbind can later detach their listeners. unbind nulls every field it set
 * and removes those listeners, and a second call throws.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;

public class UserOrRoomInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, where null marks the binding as already
     * released.
     */
    private UserOrRoomInfoFragment target;

    /**
     * Kept only so unbind can remove these click listeners after the target's fields have been
     * nulled.
     */
    private View followView;
    private View chatView;
    private View joinView;
    private View dressUpView;

    @UiThread
    public UserOrRoomInfoFragment_ViewBinding(final UserOrRoomInfoFragment target, View source) {
        this.target = target;

        target.mSlidTap = Utils.findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidTap'", SlidingTabRTLLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The description string is used only in the exception message when the id is missing.
        View view = Utils.findRequiredView(source, R.id.layout_follow, "field 'layout_follow' and method 'onEditUserInfoClicked'");
        target.layout_follow = Utils.castView(view, R.id.layout_follow, "field 'layout_follow'", RelativeLayout.class);
        followView = view;
        // The debounced listener drops rapid repeated taps. All four listeners pass the tapped
        // view to the same handler, so that view is the only thing that tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditUserInfoClicked(view);
            }
        });

        target.iv_follow_start = Utils.findRequiredViewAsType(source, R.id.iv_follow_start, "field 'iv_follow_start'", ImageView.class);
        target.iv_chat_start = Utils.findRequiredViewAsType(source, R.id.iv_chat_start, "field 'iv_chat_start'", ImageView.class);
        target.iv_join_start = Utils.findRequiredViewAsType(source, R.id.iv_join_start, "field 'iv_join_start'", ImageView.class);
        target.tv_join_txt = Utils.findRequiredViewAsType(source, R.id.tv_join_txt, "field 'tv_join_txt'", TextView.class);
        target.tv_chat_txt = Utils.findRequiredViewAsType(source, R.id.tv_chat_txt, "field 'tv_chat_txt'", TextView.class);
        target.tv_follow_txt = Utils.findRequiredViewAsType(source, R.id.tv_follow_txt, "field 'tv_follow_txt'", TextView.class);
        // Follows the same pattern as the follow layout: find the view, cast it, remember it for
        // unbind, then attach a debounced listener.
        View view2 = Utils.findRequiredView(source, R.id.layout_chat, "field 'layout_chat' and method 'onEditUserInfoClicked'");
        target.layout_chat = Utils.castView(view2, R.id.layout_chat, "field 'layout_chat'", RelativeLayout.class);
        this.chatView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditUserInfoClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.layout_join, "field 'layout_join' and method 'onEditUserInfoClicked'");
        target.layout_join = Utils.castView(view3, R.id.layout_join, "field 'layout_join'", RelativeLayout.class);
        this.joinView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditUserInfoClicked(view);
            }
        });

        target.llBottomBadges = Utils.findRequiredViewAsType(source, R.id.ll_bottom_badges, "field 'llBottomBadges'", LinearLayout.class);
        // Unlike the other three clickable views, this one is cast to TextView rather than
        // RelativeLayout.
        View view4 = Utils.findRequiredView(source, R.id.tv_dress_up, "field 'tvDressUp' and method 'onEditUserInfoClicked'");
        target.tvDressUp = Utils.castView(view4, R.id.tv_dress_up, "field 'tvDressUp'", TextView.class);
        this.dressUpView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditUserInfoClicked(view);
            }
        });

        target.imageBadgeOne = Utils.findRequiredViewAsType(source, R.id.image_badge_first, "field 'imageBadgeOne'", ImageView.class);
        target.imageBadgeTwo = Utils.findRequiredViewAsType(source, R.id.image_badge_second, "field 'imageBadgeTwo'", ImageView.class);
        target.imageBadgeThree = Utils.findRequiredViewAsType(source, R.id.image_badge_three, "field 'imageBadgeThree'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOrRoomInfoFragment target = this.target;
        // Makes a second unbind fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so any later call hits the guard above.
        this.target = null;

        target.mSlidTap = null;
        target.viewPager = null;
        target.llBottom = null;
        target.layout_follow = null;
        target.iv_follow_start = null;
        target.iv_chat_start = null;
        target.iv_join_start = null;
        target.tv_join_txt = null;
        target.tv_chat_txt = null;
        target.tv_follow_txt = null;
        target.layout_chat = null;
        target.layout_join = null;
        target.llBottomBadges = null;
        target.tvDressUp = null;
        target.imageBadgeOne = null;
        target.imageBadgeTwo = null;
        target.imageBadgeThree = null;

        // Listeners are removed through the saved views because the target's fields for these
        // views were nulled above. This step relies on the constructor having set all four.
        followView.setOnClickListener(null);
        followView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        dressUpView.setOnClickListener(null);
        dressUpView = null;
    }
}
