/*
 * Centered confirmation dialog for a single purchase. The constructor fixes the price, item id,
 * purse type and a goods code. bindView picks the prompt text from the goods code, and a confirm
 * click hands the price, id and purse type to the callback registered with setCallBack. Cancel and
 * confirm both close the dialog first.
 */
package com.pelridor.selnerex.common.ui.me.shopping.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.me.shopping.listener.PayMoneyCallBack;

public class SinglePayDialog extends BaseCenterDialog implements View.OnClickListener {

    private final int gold;
    private final String headWearId;
    private final int purseType;
    /**
     * Filled from the constructor's payType argument. It only chooses the prompt text and is not
     * passed to the callback.
     */
    private final int goodsType;
    private PayMoneyCallBack callBack;

    public SinglePayDialog(int gold, String headWearId, int purseType, int payType) {
        this.gold = gold;
        this.headWearId = headWearId;
        this.purseType = purseType;
        this.goodsType = payType;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_gold;
    }

    @Override
    public void bindView(View contentView) {
        TextView tvShowMsg = contentView.findViewById(R.id.tv_show_msg);
        TextView tvConfirm = contentView.findViewById(R.id.text_confirm);
        tvConfirm.setText(contentView.getResources().getString(R.string.confirm));
        tvConfirm.setOnClickListener(this);
        contentView.findViewById(R.id.text_cancel).setOnClickListener(this);
        int stringId = R.string.sure_to_buy;
        // Each listed code swaps in its own prompt string; for example, 104 selects
        // R.string.sure_to_buy_vehicle. Any other value keeps R.string.sure_to_buy.
        switch (goodsType) {
            case 101:
                stringId = R.string.sure_to_buy_theme;
                break;
            case 104:
                stringId = R.string.sure_to_buy_vehicle;
                break;
            case 103:
                stringId = R.string.sure_to_buy_frame;
                break;
            case 105:
                stringId = R.string.sure_to_buy_room_lock;
                break;
            case 106:
                stringId = R.string.uniqueid_buy_explain;
                break;
            default:
                break;
        }
        tvShowMsg.setText(contentView.getResources().getString(stringId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the no-title style with the CenterAlphaDialog theme before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.CenterAlphaDialog);
    }

    public void setCallBack(PayMoneyCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses on every click, so cancel needs no branch of its own.
        dismiss();
        if (id == R.id.text_confirm) {
            // With no callback set, confirm just closes the dialog and nothing is paid.
            if (callBack != null) {
                callBack.payMoney(gold, headWearId, purseType);
            }
        }
    }

}
