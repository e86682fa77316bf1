/*
 * Binds seven view fields of BigListDataDialog from an inflated view by resource id and clears
 * them again. The constructor fills each field with a required lookup. unbind sets them back to
 * null and can run only once per binding.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.ButtonPayList;

public class BigListDataDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private BigListDataDialog target;

    @UiThread
    public BigListDataDialog_ViewBinding(BigListDataDialog target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type, and the message names the field.
        target.buPayTab = Utils.findRequiredViewAsType(source, R.id.bu_pay_tab, "field 'buPayTab'", TextView.class);
        target.buImcomeTab = Utils.findRequiredViewAsType(source, R.id.bu_imcome_tab, "field 'buImcomeTab'", TextView.class);
        target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
        target.buTabDay = Utils.findRequiredViewAsType(source, R.id.bu_tab_day, "field 'buTabDay'", ButtonPayList.class);
        target.buTabWeek = Utils.findRequiredViewAsType(source, R.id.bu_tab_week, "field 'buTabWeek'", ButtonPayList.class);
        target.buTabAll = Utils.findRequiredViewAsType(source, R.id.bu_tab_all, "field 'buTabAll'", ButtonPayList.class);
        target.rvPayIncomeList = Utils.findRequiredViewAsType(source, R.id.rv_pay_income_list, "field 'rvPayIncomeList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigListDataDialog target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buPayTab = null;
        target.buImcomeTab = null;
        target.ivCloseDialog = null;
        target.buTabDay = null;
        target.buTabWeek = null;
        target.buTabAll = null;
        target.rvPayIncomeList = null;
    }
}
