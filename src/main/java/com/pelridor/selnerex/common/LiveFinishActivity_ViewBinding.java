/*
 * Connects LiveFinishActivity's view fields and click handling to its layout through ButterKnife:
 * the constructors look up each id under a source view and store the result in the activity, and
 * unbind undoes all of it. Both buttons route to the single onViewClicked method, which receives
 * the clicked view so it can tell them apart. The bindings must be released with exactly one
 * unbind call before the activity is discarded.
 */
package com.pelridor.selnerex.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  private View backBtnView;

  private View homePageBtnView;

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when an id is missing or holds a view of another type, so the layout
    // and these field types must stay in step.
    target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatar_bg, "field 'avatarBg'", ImageView.class);
    target.tvAvatarOffline = Utils.findRequiredViewAsType(source, R.id.tv_avatar_offline, "field 'tvAvatarOffline'", TextView.class);
    target.tvRoomOfflineNotice = Utils.findRequiredViewAsType(source, R.id.tv_room_offline_notice, "field 'tvRoomOfflineNotice'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvRoomBackDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_back_desc, "field 'tvRoomBackDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    // The button view is kept so that unbind can detach its listener after the activity field has
    // been cleared.
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_page_btn, "field 'homePageBtn' and method 'onViewClicked'");
    target.homePageBtn = Utils.castView(view, R.id.home_page_btn, "field 'homePageBtn'", TextView.class);
    homePageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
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

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    homePageBtnView.setOnClickListener(null);
    homePageBtnView = null;
  }
}
