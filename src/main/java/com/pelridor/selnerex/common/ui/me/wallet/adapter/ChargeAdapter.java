package com.pelridor.selnerex.common.ui.me.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.pay.bean.ChargeBean;

import java.util.Locale;

/**
 * The recharge products: name and price in the product's currency. Callers fill it with
 * setNewData and pick a product through the item click.
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {

    public ChargeAdapter() {
        super(R.layout.adapter_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        helper.setText(R.id.tv_prod_name, item.getProdName());
        String currency = item.getCurrencyCode() == null ? "" : item.getCurrencyCode() + " ";
        helper.setText(R.id.tv_money, currency + String.format(Locale.US, "%.2f", item.getMoney()));
    }
}
