/*
 * Declares the gift service contract as an ICore. Most methods return void, and their results go
 * to listeners; the find and get methods answer from what is already loaded. The three default
 * methods build on abstract ones. The eight-argument sendGiftWithGold forwards to the
 * nine-argument one, requestBackpackGiftInfos reloads the panel, and getGiftInfosByType filters
 * the panel loaded for source 0.
 */
package com.pelridor.xchat_core.gift;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.user.bean.BubbleBean;
import com.selnerex.base_core.coremanager.ICore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物服务：礼物面板、全部礼物、气泡、送礼
 */
public interface IGiftCore extends ICore {

    void requestGiftListPanel();

    void requestGiftListPanel(Consumer<GiftPanelInfo> call);

    void requestBubblesAll();

    void getUserBubble(int pageNum, int pageSize, int type);

    void useBubble(boolean used, String recordId, int type, String parentTabId);

    BubbleBean findBubbleInfoById(String giftId);

    void requestGiftInfos();

    void requestGiftInfoAll();

    void requestInBoxGifts(int boxId, @NonNull Consumer<List<SurprisedGiftInfo>> call);

    void requestVipGiftInfos();

    void refreshGiftAll();

    GiftInfo findGiftInfoById(int giftId);

    GiftPanelInfo getGiftPanelInfosByFrom(int pageFrom);

    List<GiftInfo> getBackpackGiftInfosByType2And3And8();

    void updateGiftPanelList(int tagId, List<GiftInfo> giftInfos);

    boolean isFirstCharge();

    int isCacheGiftInfoType(int giftId);

    /**
     * 处理聊天室收到的礼物类消息
     */
    void onReceiveChatRoomMessages(List<ChatRoomMessage> chatRoomMessages);

    void sendBoxGift(int giftId, long targetUid, int giftNum, long roomUid, WeakReference<Object> targetObj, ChargeListener chargeListener, String momentId);

    void sendGiftWithGold(int giftId, List<Long> targetUid, long roomUid, int giftNum, int reserved, int type, int sendGiftType, String momentId, String about);

    void sendGiftWithGoldOfChat(int giftId, List<Long> targetUid, int giftNum, int reserved, int type, int sendGiftType, String momentId, String about);

    void sendAllGiftToUser(long targetUid, long roomUid);

    void sendAllGiftToUserToNIMNew(WeakReference<Object> targetObj, long targetUid);

    void sendLikeToRoom(long roomUid, long targetUid, long likeCount);

    void sendLotteryMeg(GiftInfo giftInfo, int giftCount);

    void sendLotteryMegNew(EggGiftInfo giftInfo, int giftCount);

    void doSendPersonalGiftToNIMNew(int giftId, List<Long> targetUids, int selectedGiftCountId, WeakReference<Object> targetObj, ChargeListener chargeListener, int sendGiftType);

    /**
     * 赠送礼物，goldPrice 为礼物单价，type 同时作为送礼类型
     */
    default void sendGiftWithGold(int giftId, List<Long> targetUid, long roomUid, int giftNum, int goldPrice, int type, String momentId, String about) {
        // Passes type twice, as both type and sendGiftType, and puts goldPrice into the reserved
        // slot. For example, type 2 sends with type 2 and sendGiftType 2.
        sendGiftWithGold(giftId, targetUid, roomUid, giftNum, goldPrice, type, type, momentId, about);
    }

    /**
     * 请求背包礼物：背包礼物在礼物面板的背包标签下，随礼物面板一起刷新
     */
    default void requestBackpackGiftInfos() {
        // Backpack gifts have no request of their own, so this reloads the whole gift panel.
        requestGiftListPanel();
    }

    /**
     * 礼物面板中指定礼物类型的礼物
     */
    default List<GiftInfo> getGiftInfosByType(int giftType) {
        List<GiftInfo> result = new ArrayList<>();
        // Reads only the panel for source 0, so gifts present only under other sources are not
        // found. When the panel or its tags are missing, an empty list is returned, never null.
        GiftPanelInfo panelInfo = getGiftPanelInfosByFrom(0);
        if (panelInfo == null || panelInfo.getTags() == null) return result;
        for (GiftPanelTagInfo tag : panelInfo.getTags()) {
            if (tag == null) continue;
            // A gift listed under two tags is added twice, because nothing removes duplicates. For
            // example, type 3 gifts found in tags A and B come back in tag order.
            for (GiftInfo giftInfo : tag.getGifts()) {
                if (giftInfo != null && giftInfo.getGiftType() == giftType) result.add(giftInfo);
            }
        }
        return result;
    }
}
