package com.pelridor.selnerex.common.ui.me.wallet.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user how much gold a redeemed code brought (CDKEYChargeActivity).
 */
public class ChargeDialog extends AlertDialog {

    public ChargeDialog(Context context, int golds) {
        super(context);
        setMessage("+" + golds + " gold");
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> dialog.dismiss());
    }
}
