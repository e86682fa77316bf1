/*
 * Binds chat income and spending records to list rows, reading each entity's mChatInComeInfo into
 * the list_order_bills_item layout for item type 2. Rows whose entity has no chat info are left
 * unbound.
 */
package com.pelridor.selnerex.common.ui.me.bills.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bills.bean.BillItemEntity;
import com.pelridor.xchat_core.bills.bean.IncomeInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class ChatBillsAdapter extends BillBaseAdapter {


    public ChatBillsAdapter(List<BillItemEntity> data) {
        super(data);
        // Registers the row layout used for items of type 2.
        addItemType(2, R.layout.list_order_bills_item);
    }

    @Override
    public void convertNormal(BaseViewHolder baseViewHolder, BillItemEntity item) {

        IncomeInfo incomeInfo = item.mChatInComeInfo;
        if (null == incomeInfo) {
            return;
        }
        // A nonzero gold number marks a spend and is shown as is with the expend label. Otherwise
        // the diamond number is shown with a plus sign and the income label; for example, gold 0
        // and diamonds 50 give "+50".
        baseViewHolder.setVisible(R.id.rly_gold, true)
                .setText(R.id.tv_user_pro, incomeInfo.getTargetNick() + "&" + incomeInfo.getUserNick())
                .setText(R.id.tv_date, TimeUtils.formatDate(incomeInfo.getRecordTime()))
                .setText(R.id.tv_gold, incomeInfo.getGoldNum() != 0 ? String.valueOf(incomeInfo.getGoldNum()) :
                        "+" + incomeInfo.getDiamondNum())
                .setText(R.id.tv_bill_type, incomeInfo.getGoldNum() != 0 ? mContext.getString(R.string.gift_expend_gold) : mContext.getString(R.string.gift_income_gold));
        CircleImageView userAvatar = baseViewHolder.getView(R.id.user_avatar);
        CircleImageView proAvatar = baseViewHolder.getView(R.id.pro_avatar);
        // Each avatar is loaded through ImageLoadUtils into its own view: the user's image into
        // user_avatar and the target's into pro_avatar.
        ImageLoadUtils.loadAvatar(mContext, incomeInfo.getUserAvatar(), userAvatar);
        ImageLoadUtils.loadAvatar(mContext, incomeInfo.getTargetAvatar(), proAvatar);

    }

}
