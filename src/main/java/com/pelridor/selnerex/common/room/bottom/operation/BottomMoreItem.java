/*
 * Holds one entry of the room's more-operations grid. The integer type decides what a click does.
 * The name and drawable resource id are what the grid shows. The two flags make the adapter draw
 * the alternate gift or broadcast icon and label instead.
 */
package com.pelridor.selnerex.common.room.bottom.operation;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

/**
 * <p> 更多操作列表项  </p>
 */
@DontProguardClass
public class BottomMoreItem implements Serializable {

    private int mItemType;
    private String mItemName;
    private int mItemResId;
    /**
     * Both flags stay false unless initOwnerOrAdminItem sets them from the room's current
     * switches, so only the management list can show the alternate variants.
     */
    private boolean mIsShowScreen;
    private boolean mIsShowGift;

    public String getItemName() {
        return mItemName;
    }

    public int getItemResId() {
        return mItemResId;
    }

    public int getItemType() {
        return mItemType;
    }

    public boolean isShowGift() {
        return mIsShowGift;
    }

    public boolean isShowScreen() {
        return mIsShowScreen;
    }

    public void setIsShowGift(boolean isShowGift) {
        mIsShowGift = isShowGift;
    }

    public void setIsShowScreen(boolean isShowScreen) {
        mIsShowScreen = isShowScreen;
    }

    public void setItemName(String itemName) {
        mItemName = itemName;
    }

    public void setItemResId(int itemResId) {
        mItemResId = itemResId;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

}
