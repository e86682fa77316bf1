/*
 * Binds four views of a PoundEggRankListDialog from a source view to its fields by resource id,
 * and clears them again in unbind. No click listeners are attached, so the dialog itself must
 * handle taps on the tabs and the close icon.
 */
package com.pelridor.selnerex.common.room.egg.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class PoundEggRankListDialog_ViewBinding implements Unbinder {
  private PoundEggRankListDialog target;

  @UiThread
  public PoundEggRankListDialog_ViewBinding(PoundEggRankListDialog target, View source) {
    this.target = target;

    // Field names and ids differ here: buTodayTab is looked up by the pay-tab id and
    // buYesterdayTab by the income-tab id.
    target.buTodayTab = Utils.findRequiredViewAsType(source, R.id.bu_pay_tab, "field 'buTodayTab'", ImageView.class);
    target.buYesterdayTab = Utils.findRequiredViewAsType(source, R.id.bu_imcome_tab, "field 'buYesterdayTab'", ImageView.class);
    target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
    target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoundEggRankListDialog target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buTodayTab = null;
    target.buYesterdayTab = null;
    target.ivCloseDialog = null;
    target.rvPayIncomeList = null;
  }
}
