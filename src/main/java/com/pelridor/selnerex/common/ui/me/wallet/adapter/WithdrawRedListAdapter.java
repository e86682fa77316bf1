/*
 * Binds red-packet withdraw entries into the same withdraw_item layout as the jewel list. It shows
 * only a "¥"-prefixed packet amount, hides the jewel-specific labels, and routes withdraw-button
 * clicks to the adapter's child-click listener.
 */
package com.pelridor.selnerex.common.ui.me.wallet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.redpacket.bean.WithdrawRedListInfo;

public class WithdrawRedListAdapter extends BaseQuickAdapter<WithdrawRedListInfo, BaseViewHolder> {

    public WithdrawRedListAdapter() {
        super(R.layout.withdraw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRedListInfo item) {
        if (item == null) {
            return;
        }
        // The "¥" prefix is joined to the raw getPacketNum() value with no formatting, so a value
        // of 10 displays as "¥10".
        helper.setText(R.id.list_name, "¥" + item.getPacketNum());
        LinearLayout selectWithdraw = helper.getView(R.id.select_withdraw);
        TextView editTextName = helper.getView(R.id.list_name);
        TextView text1 = helper.getView(R.id.text1);
        // Rows here are always set to GONE and never back to VISIBLE, which is consistent because
        // this adapter owns only its own recycled rows.
        text1.setVisibility(View.GONE);
        TextView text2 = helper.getView(R.id.text2);
        text2.setVisibility(View.GONE);
        TextView tvJewel = helper.getView(R.id.tv_jewel);
        tvJewel.setVisibility(View.GONE);
        TextView button = helper.getView(R.id.tv_wd_money);
        // Enabled state follows isWd() on every bind, so a recycled row never keeps the previous
        // item's state.
        button.setEnabled(item.isWd());
        helper.addOnClickListener(R.id.tv_wd_money);
    }
}
