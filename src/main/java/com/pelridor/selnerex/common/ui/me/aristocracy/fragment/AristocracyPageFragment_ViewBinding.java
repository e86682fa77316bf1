/*
 * Connects AristocracyPageFragment's annotated view fields to views in its inflated layout: the
 * constructor looks up each id in the source view and assigns the field, and unbind clears the
 * same fields. Binding has to happen before the fragment draws anything. After unbind the fields
 * are null, which is why the fragment's animation callbacks check them before use.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class AristocracyPageFragment_ViewBinding implements Unbinder {
  private AristocracyPageFragment target;

  @UiThread
  public AristocracyPageFragment_ViewBinding(AristocracyPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.ivAristocracyImg = Utils.findRequiredViewAsType(source, R.id.iv_aristocracy_img, "field 'ivAristocracyImg'", ImageView.class);
    target.sbExp = Utils.findRequiredViewAsType(source, R.id.sb_aristocracy_exp, "field 'sbExp'", SeekBar.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_aristocracy_exp, "field 'tvExp'", TextView.class);
    target.tvAristocracyName = Utils.findRequiredViewAsType(source, R.id.tv_aristocracy_name, "field 'tvAristocracyName'", TextView.class);
    target.tvPrivilegesTitle = Utils.findRequiredViewAsType(source, R.id.tv_privileges_title, "field 'tvPrivilegesTitle'", TextView.class);
    target.rvPrivilegesList = Utils.findRequiredViewAsType(source, R.id.rv_privileges_list, "field 'rvPrivilegesList'", RecyclerView.class);
    target.ivPrivilegesLeftDress = Utils.findRequiredViewAsType(source, R.id.iv_privileges_left_dress, "field 'ivPrivilegesLeftDress'", ImageView.class);
    target.ivPrivilegesRightDress = Utils.findRequiredViewAsType(source, R.id.iv_privileges_right_dress, "field 'ivPrivilegesRightDress'", ImageView.class);
    target.vgExpLayout = Utils.findRequiredViewAsType(source, R.id.ll_exp_layout, "field 'vgExpLayout'", ViewGroup.class);
    target.tvExpFull = Utils.findRequiredViewAsType(source, R.id.tv_exp_full, "field 'tvExpFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and clearing the field first makes a second unbind throw instead
    // of running again.
    AristocracyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields are cleared so the fragment no longer holds references to the views.
    target.ivAristocracyImg = null;
    target.sbExp = null;
    target.tvExp = null;
    target.tvAristocracyName = null;
    target.tvPrivilegesTitle = null;
    target.rvPrivilegesList = null;
    target.ivPrivilegesLeftDress = null;
    target.ivPrivilegesRightDress = null;
    target.vgExpLayout = null;
    target.tvExpFull = null;
  }
}
