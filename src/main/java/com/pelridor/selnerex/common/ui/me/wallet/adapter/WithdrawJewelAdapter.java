/*
 * Binds each withdraw option to a withdraw_item row by splitting its product name around a fixed
 * separator literal: the right-hand part goes to list_name and the left-hand part to tv_jewel. The
 * row's withdraw button is enabled per item, and its clicks go to the adapter's child-click
 * listener.
 */
package com.pelridor.selnerex.common.ui.me.wallet.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.withdraw.bean.WithdrwaListInfo;

public class WithdrawJewelAdapter extends BaseQuickAdapter<WithdrwaListInfo, BaseViewHolder> {

    public WithdrawJewelAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrwaListInfo item) {
        if (item == null) {
            return;
        }
        // Example: a name "A" + separator + "B" splits to ["A","B"], so list_name shows "B" and
        // tv_jewel shows "A". With two separators, only the middle part reaches list_name. With no
        // separator, split[1] throws, and the catch shows the whole name with an empty jewel
        // label.
        try {
            String[] split = item.cashProdName.split("钻=");
            helper.setText(R.id.list_name, split[1]);
            helper.setText(R.id.tv_jewel, split[0]);
        } catch (Exception e) {
            helper.setText(R.id.list_name, item.cashProdName);
            helper.setText(R.id.tv_jewel, "");
        }
        LinearLayout selectWithdraw = helper.getView(R.id.select_withdraw);
        TextView editTextName = helper.getView(R.id.list_name);
        TextView text1 = helper.getView(R.id.text1);
        TextView text2 = helper.getView(R.id.text2);
        TextView tvJewel = helper.getView(R.id.tv_jewel);
        TextView button = helper.getView(R.id.tv_wd_money);
        button.setEnabled(item.isWd());
        helper.addOnClickListener(R.id.tv_wd_money);
    }
}
