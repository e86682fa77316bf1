/*
 * Looks up ten views by resource id under a root view and stores each one in a field of
 * PkSettingActivity, typed as TitleBar, ImageView, TextView, RelativeLayout or Button; unbind
 * later nulls those same fields. The one-argument constructor picks the activity window's decor
 * view as the root and hands off to the two-argument one, which does all the lookups. A binding
 * can be unbound only once, because unbind clears the held target and throws if it finds it
 * already cleared.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.view.TitleBar;

public class PkSettingActivity_ViewBinding implements Unbinder {
  private PkSettingActivity target;

  @UiThread
  public PkSettingActivity_ViewBinding(PkSettingActivity target) {
    // The decor view is the window's root, so the activity's layout must already be set when this
    // runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkSettingActivity_ViewBinding(PkSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rivPkUserIcon1 = Utils.findRequiredViewAsType(source, R.id.riv_pk_user_icon_1, "field 'rivPkUserIcon1'", ImageView.class);
    target.tvPkUserName1 = Utils.findRequiredViewAsType(source, R.id.tv_pk_user_name_1, "field 'tvPkUserName1'", TextView.class);
    target.rivPkUserIcon2 = Utils.findRequiredViewAsType(source, R.id.riv_pk_user_icon_2, "field 'rivPkUserIcon2'", ImageView.class);
    target.tvPkUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_pk_user_name_2, "field 'tvPkUserName2'", TextView.class);
    target.tvPkType = Utils.findRequiredViewAsType(source, R.id.tv_pk_type, "field 'tvPkType'", TextView.class);
    target.rlSelectPkType = Utils.findRequiredViewAsType(source, R.id.rl_select_pk_type, "field 'rlSelectPkType'", RelativeLayout.class);
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
    target.rlSelectPkTime = Utils.findRequiredViewAsType(source, R.id.rl_select_pk_time, "field 'rlSelectPkTime'", RelativeLayout.class);
    target.buPkSubmit = Utils.findRequiredViewAsType(source, R.id.bu_pk_submit, "field 'buPkSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkSettingActivity target = this.target;
    // A second call reaches here with target already null, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from keeping its view tree reachable after
    // unbinding.
    target.titleBar = null;
    target.rivPkUserIcon1 = null;
    target.tvPkUserName1 = null;
    target.rivPkUserIcon2 = null;
    target.tvPkUserName2 = null;
    target.tvPkType = null;
    target.rlSelectPkType = null;
    target.tvPkTime = null;
    target.rlSelectPkTime = null;
    target.buPkSubmit = null;
  }
}
