/*
 * Binds red packet withdrawal records to rows of item type 2 using list_withdraw_bills_item. Each
 * row shows the packet number between fixed prefix and suffix text, plus the formatted creation
 * time.
 */
package com.pelridor.selnerex.common.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.RedBagInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class WithdrawRedBillsAdapter extends BillBaseAdapter {


    public WithdrawRedBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_withdraw_bills_item);
    }

    @Override
    public void convertNormal(BaseViewHolder baseViewHolder, BillItemEntity item) {

        RedBagInfo redBagInfo = item.mRedBagInfo;
        // Entities without red packet info are skipped, leaving that row's views unchanged.
        if (null == redBagInfo) {
            return;
        }
        baseViewHolder.setText(R.id.tv_diamondNum, "提现" + redBagInfo.getPacketNum() + "金币")
                .setText(R.id.tv_date, TimeUtils.formatDate(redBagInfo.getCreateTime()));

    }

}
