/*
 * Wires the views of an AddUserInfoActivity to its fields and routes clicks on five of them to the
 * activity's onClick. The constructor looks up each view by id and assigns the field. For each
 * clickable view it also keeps the view in a field of this binding and installs a debounced
 * listener. unbind later nulls the activity's fields and uses those kept views to remove the
 * listeners, so construction must come first and unbind may run only once.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class AddUserInfoActivity_ViewBinding implements Unbinder {
  private AddUserInfoActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to clear their listeners.
   */
  private View rlChangeAvatarView;
  private View rlBirthView;
  private View rbManView;
  private View rbFemaleView;
  private View okBtnView;

  @UiThread
  public AddUserInfoActivity_ViewBinding(AddUserInfoActivity target) {
    // Searching from the window's decor view covers the whole activity layout. The content view
    // must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserInfoActivity_ViewBinding(final AddUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
    target.civAvatarRightArrow = Utils.findRequiredViewAsType(source, R.id.civ_avatar_right_arrow, "field 'civAvatarRightArrow'", ImageView.class);
    // One lookup serves both the field and the listener. The description names both, so a missing
    // id reports which field and which method depend on it. castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.rl_change_avatar, "field 'rlChangeAvatar' and method 'onClick'");
    target.rlChangeAvatar = Utils.castView(view, R.id.rl_change_avatar, "field 'rlChangeAvatar'", RelativeLayout.class);
    rlChangeAvatarView = view;
    // A DebouncingOnClickListener ignores a click that arrives before clicks have been re-enabled
    // on the main thread after the previous one, so a rapid double tap does not call onClick
    // twice. All five clickable views report to the same onClick, which must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onClick'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onClick'");
    // Both radio buttons report through onClick rather than through a checked-change listener.
    target.rbMan = Utils.castView(view, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    rbManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onClick'");
    target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    rbFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", TextView.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.user_add_root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserInfoActivity target = this.target;
    // A second unbind throws, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.civAvatar = null;
    target.civAvatarRightArrow = null;
    target.rlChangeAvatar = null;
    target.etNick = null;
    target.tvBirth = null;
    target.rlBirth = null;
    target.rbMan = null;
    target.rbFemale = null;
    target.okBtn = null;
    target.rootView = null;

    // Listeners are removed through the views held by this binding, since the activity's fields
    // are already null by now. The held views are then nulled so the binding no longer refers to
    // them.
    rlChangeAvatarView.setOnClickListener(null);
    rlChangeAvatarView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    rbManView.setOnClickListener(null);
    rbManView = null;
    rbFemaleView.setOnClickListener(null);
    rbFemaleView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
