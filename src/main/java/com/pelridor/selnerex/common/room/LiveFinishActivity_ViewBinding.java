/*
 * Connects LiveFinishActivity's fields to the views in its layout and sends clicks on the back and
 * home page buttons to the activity's onViewClicked. The constructors look up each view by id and
 * assign it to the target. unbind reverses this by nulling those fields and detaching the two
 * click listeners, which is why the two button views are kept in fields. unbind may run only once
 * per binding, because a second call throws.
 */
package com.pelridor.selnerex.common.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
    private LiveFinishActivity target;

    private View backBtnView;
    private View homePageBtnView;

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveFinishActivity_ViewBinding(LiveFinishActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has a different type.
        target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatarBg'", ImageView.class);
        target.tvAvatarOffline = Utils.findRequiredViewAsType(source, R.id.tv_avatar_offline, "field 'tvAvatarOffline'", TextView.class);
        target.tvRoomOfflineNotice = Utils.findRequiredViewAsType(source, R.id.tv_room_offline_notice, "field 'tvRoomOfflineNotice'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        target.tvRoomBackDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_back_desc, "field 'tvRoomBackDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
        backBtnView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_page_btn, "field 'homePageBtn' and method 'onViewClicked'");
        target.homePageBtn = Utils.castView(view, R.id.home_page_btn, "field 'homePageBtn'", TextView.class);
        homePageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFinishActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of working on fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarBg = null;
        target.tvAvatarOffline = null;
        target.tvRoomOfflineNotice = null;
        target.avatar = null;
        target.nick = null;
        target.ivGender = null;
        target.tvRoomBackDesc = null;
        target.backBtn = null;
        target.homePageBtn = null;

        // The listeners hold a reference to the activity, so removing them keeps the views from
        // keeping the activity alive after unbinding.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        homePageBtnView.setOnClickListener(null);
        homePageBtnView = null;
    }
}
