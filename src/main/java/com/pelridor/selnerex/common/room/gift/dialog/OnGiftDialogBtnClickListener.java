package com.pelridor.selnerex.common.room.gift.dialog;

import com.netease.nim.uikit.bean.GiftInfo;

import java.util.List;

/**
 * Hands the send button of the gift dialog to its host, which does the sending: to one user or to
 * a list of users (the seats or the whole room).
 */
public interface OnGiftDialogBtnClickListener {

    void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int giftNum, int sendType, int clickType, String comboId);

    void onSendGiftBtnClick(GiftInfo giftInfo, List<Long> targetUids, int giftNum, int sendType, int clickType, String comboId);
}
