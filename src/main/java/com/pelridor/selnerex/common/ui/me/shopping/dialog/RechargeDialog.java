/*
 * Centered dialog that asks the user to recharge. Cancel only closes it. Confirm closes it and
 * then opens the recharge screen with the source tag "store" and 0.
 */
package com.pelridor.selnerex.common.ui.me.shopping.dialog;

import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;

/**
 * <p> 充值弹框 </p>
 *
 */
public class RechargeDialog extends BaseCenterDialog implements View.OnClickListener {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recharge;
    }

    @Override
    public void bindView(View contentView) {
        // Both buttons share this dialog as their click listener, and onClick tells them apart by
        // view id.
        contentView.findViewById(R.id.text_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.text_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            dismiss();
        } else if (id == R.id.text_confirm) {
            dismiss();
            RechargeActivity.start(getContext(), "store", 0);
        }
    }
}
