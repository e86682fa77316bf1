/*
 * Binds CreateRoomActivity's view fields to views found by id under a root view, and routes clicks
 * on five views to target.setOnClick through debouncing listeners. It keeps the target and those
 * five views so that unbind can null the fields and detach the listeners. Both constructors must
 * run on the UI thread. After unbind the binding cannot be used again.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees the null and throws.
   */
  private CreateRoomActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View textCreateView;
  private View membershipFreeView;
  private View countryView;
  private View backView;
  private View coverView;

  @UiThread
  public CreateRoomActivity_ViewBinding(CreateRoomActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRoomActivity_ViewBinding(final CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.text_create, "field 'mTextCreate' and method 'setOnClick'");
    // castView throws if the found view is not a TextView, so a layout change of view type fails
    // here at bind time.
    target.mTextCreate = Utils.castView(view, R.id.text_create, "field 'mTextCreate'", TextView.class);
    textCreateView = view;
    // Butterknife's debouncing flag is shared by all such listeners, so a second tap on any bound
    // view, before the first is dispatched, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same setOnClick, which has to tell them apart by the
        // id of v.
        target.setOnClick(v);
      }
    });
    target.mImageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'mImageCover'", ShapeImageView.class);
    target.mImageCoverSmall = Utils.findRequiredViewAsType(source, R.id.image_cover_small, "field 'mImageCoverSmall'", ImageView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", ClearEditText.class);
    target.mEditAnnouncement = Utils.findRequiredViewAsType(source, R.id.edit_announcement, "field 'mEditAnnouncement'", ClearEditText.class);
    target.mNameNumber = Utils.findRequiredViewAsType(source, R.id.name_number, "field 'mNameNumber'", TextView.class);
    target.mAnnouncementNumber = Utils.findRequiredViewAsType(source, R.id.announcement_number, "field 'mAnnouncementNumber'", TextView.class);
    target.mTvMemerFee = Utils.findRequiredViewAsType(source, R.id.iv_memer_fee, "field 'mTvMemerFee'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_membership_free, "field 'rl_membership_free' and method 'setOnClick'");
    target.rl_membership_free = Utils.castView(view, R.id.rl_membership_free, "field 'rl_membership_free'", RelativeLayout.class);
    membershipFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_country, "field 'countryLayout' and method 'setOnClick'");
    target.countryLayout = Utils.castView(view, R.id.rl_layout_country, "field 'countryLayout'", RelativeLayout.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    target.countryText = Utils.findRequiredViewAsType(source, R.id.text_country_name, "field 'countryText'", TextView.class);
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.image_country, "field 'countryImage'", ImageView.class);
    target.vgMainLayout = Utils.findRequiredViewAsType(source, R.id.vg_main_layout, "field 'vgMainLayout'", ViewGroup.class);
    // text_back is bound for its click only. The activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_room_cover, "method 'setOnClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRoomActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the activity even while the
    // fields below are being nulled.
    this.target = null;

    // Nulling each field releases the views from the activity after the layout goes away.
    target.mTextCreate = null;
    target.mImageCover = null;
    target.mImageCoverSmall = null;
    target.mEditName = null;
    target.mEditAnnouncement = null;
    target.mNameNumber = null;
    target.mAnnouncementNumber = null;
    target.mTvMemerFee = null;
    target.mTitleBar = null;
    target.llLayout = null;
    target.rl_membership_free = null;
    target.countryLayout = null;
    target.countryText = null;
    target.countryImage = null;
    target.vgMainLayout = null;

    // Removing the listeners drops the anonymous listeners, which hold the target.
    textCreateView.setOnClickListener(null);
    textCreateView = null;
    membershipFreeView.setOnClickListener(null);
    membershipFreeView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    backView.setOnClickListener(null);
    backView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
