/*
 * Binds seventeen of UserInfoModifyActivity2's fields to views in its layout and sends clicks from
 * six views to its setClick method. The lookups run one after another inside a single constructor.
 * Each is required, so an absent id or a wrong view type fails at bind time with the quoted name
 * in the message. Three of the clickable views are also fields on the activity, and the other
 * three are held only by private references here. unbind clears the fields and listeners and may
 * run only once.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.edittext.ClearEditText;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;

public class UserInfoModifyActivity2_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; null means the bindings are already released.
   */
  private UserInfoModifyActivity2 target;

  /**
   * Kept so unbind can detach listeners; text_back, text_right and rl_country_layout have no
   * activity field, so these fields are their only references here.
   */
  private View viewTextBirth;

  private View viewOkBtn;

  private View viewFlAvatar;

  private View viewTextBack;

  private View viewTextRight;

  private View viewRlCountryLayout;

  @UiThread
  public UserInfoModifyActivity2_ViewBinding(UserInfoModifyActivity2 target) {
    // Delegates with the decor view as root, so ids are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoModifyActivity2_ViewBinding(final UserInfoModifyActivity2 target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, since the field type is View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Custom widget types are checked here, so changing the element type in the layout makes
    // binding fail at start-up.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'sivAvatar'", ShapeImageView.class);
    target.cetUserName = Utils.findRequiredViewAsType(source, R.id.clear_edit_name, "field 'cetUserName'", ClearEditText.class);
    // The birth text is both a field and a click source: it is found once, cast, stored, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.text_birth, "field 'mTextBirth' and method 'setClick'");
    target.mTextBirth = Utils.castView(view, R.id.text_birth, "field 'mTextBirth'", TextView.class);
    viewTextBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.edit_my_info_rg_gender, "field 'rgGender'", RadioGroup.class);
    target.cetBio = Utils.findRequiredViewAsType(source, R.id.clear_edit_bio, "field 'cetBio'", ClearEditText.class);
    target.tvInputLen = Utils.findRequiredViewAsType(source, R.id.tv_userName_len, "field 'tvInputLen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_my_info_tv_ok_btn, "field 'tvOkBtn' and method 'setClick'");
    target.tvOkBtn = Utils.castView(view, R.id.edit_my_info_tv_ok_btn, "field 'tvOkBtn'", TextView.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.llAvatarLayout = Utils.findRequiredViewAsType(source, R.id.ll_avatar_layout, "field 'llAvatarLayout'", LinearLayout.class);
    // The avatar frame takes clicks, while its parent llAvatarLayout, bound just above, does not.
    view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'flAvatar' and method 'setClick'");
    target.flAvatar = Utils.castView(view, R.id.fl_avatar, "field 'flAvatar'", FrameLayout.class);
    viewFlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.tvUpdateGifTips = Utils.findRequiredViewAsType(source, R.id.tv_update_gif_tips, "field 'tvUpdateGifTips'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.tv_country_text, "field 'countryText'", TextView.class);
    target.countrImage = Utils.findRequiredViewAsType(source, R.id.image_country, "field 'countrImage'", ImageView.class);
    // layout_country and rl_country_layout are different ids: the first becomes a field, the
    // second is only a click source.
    target.layout_country = Utils.findRequiredViewAsType(source, R.id.layout_country, "field 'layout_country'", RelativeLayout.class);
    target.layout_sign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
    // layout_gender_tip is filled from the id layout_web_tip, as a plain View.
    target.layout_gender_tip = Utils.findRequiredView(source, R.id.layout_web_tip, "field 'layout_gender_tip'");
    // From here on the bindings are click-only; none of these three views is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    viewTextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "method 'setClick'");
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_country_layout, "method 'setClick'");
    viewRlCountryLayout = view;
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
    UserInfoModifyActivity2 target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are nulled, including the click-bound mTextBirth, tvOkBtn and flAvatar.
    target.view = null;
    target.mTitleBar = null;
    target.sivAvatar = null;
    target.cetUserName = null;
    target.mTextBirth = null;
    target.rgGender = null;
    target.cetBio = null;
    target.tvInputLen = null;
    target.tvOkBtn = null;
    target.llAvatarLayout = null;
    target.flAvatar = null;
    target.tvUpdateGifTips = null;
    target.countryText = null;
    target.countrImage = null;
    target.layout_country = null;
    target.layout_sign = null;
    target.layout_gender_tip = null;

    // Removing each listener cuts the link from these views back to the activity, which the
    // anonymous listeners hold.
    viewTextBirth.setOnClickListener(null);
    viewTextBirth = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewFlAvatar.setOnClickListener(null);
    viewFlAvatar = null;
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewRlCountryLayout.setOnClickListener(null);
    viewRlCountryLayout = null;
  }
}
