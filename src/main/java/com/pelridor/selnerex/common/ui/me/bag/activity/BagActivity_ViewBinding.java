/*
 * Connects a BagActivity to its views. It finds the avatar cover, the tab radio group, the pager,
 * the bottom bar and two text actions, and assigns them to the activity. Clicks on those two texts
 * and on the back view all go to setClick, which receives the clicked view so it can tell the
 * three apart. unbind may run once; it nulls the six fields and detaches the three listeners.
 */
package com.pelridor.selnerex.common.ui.me.bag.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class BagActivity_ViewBinding implements Unbinder {
    private BagActivity target;

    /**
     * These click sources are kept for unbind; the back view has no field on the activity, so
     * lineBackClickView is its only reference here.
     */
    private View textEnuquipClickView;
    private View tvSetRoomLockPwdClickView;
    private View lineBackClickView;

    @UiThread
    public BagActivity_ViewBinding(BagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagActivity_ViewBinding(final BagActivity target, View source) {
        this.target = target;

        View view;
        target.mAvatarCover = Utils.findRequiredViewAsType(source, R.id.avatar_cover, "field 'mAvatarCover'", ImageView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.bag_list_rg_tab, "field 'rgTab'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLlBottom'", LinearLayout.class);
        // One description string names both the field and the handler, and that string appears in
        // the exception when the id is missing.
        view = Utils.findRequiredView(source, R.id.text_enuquip, "field 'mTextEnuquip' and method 'setClick'");
        target.mTextEnuquip = Utils.castView(view, R.id.text_enuquip, "field 'mTextEnuquip'", TextView.class);
        textEnuquipClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_room_lock_pwd, "field 'mTvSetRoomLockPwd' and method 'setClick'");
        target.mTvSetRoomLockPwd = Utils.castView(view, R.id.tv_set_room_lock_pwd, "field 'mTvSetRoomLockPwd'", TextView.class);
        tvSetRoomLockPwdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
        // Only a click handler is bound here and no field is assigned, so the activity reaches
        // this view only through setClick's argument.
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        lineBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BagActivity target = this.target;
        // Prevents a second unbind from working on views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarCover = null;
        target.rgTab = null;
        target.mViewPager = null;
        target.mLlBottom = null;
        target.mTextEnuquip = null;
        target.mTvSetRoomLockPwd = null;

        // The listeners hold the activity through the captured target, so they are removed
        // together with the fields.
        textEnuquipClickView.setOnClickListener(null);
        textEnuquipClickView = null;
        tvSetRoomLockPwdClickView.setOnClickListener(null);
        tvSetRoomLockPwdClickView = null;
        lineBackClickView.setOnClickListener(null);
        lineBackClickView = null;
    }
}
