package com.pelridor.xchat_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the bills lists: a day header (time) or one entry (a red packet withdrawal or a chat
 * bill); itemType tells the adapter which layout the row takes.
 */
public class BillItemEntity implements MultiItemEntity {

    /** The day the row belongs to. */
    public String time;
    public RedBagInfo mRedBagInfo;
    public IncomeInfo mChatInComeInfo;

    private final int itemType;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
