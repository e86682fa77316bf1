/*
 * Turns a received gift into one or more peer-to-peer custom IM messages that carry a
 * GiftAttachment, using a shared static config that turns offline push off. When the gift has a
 * total gift, each non-null big or normal sub-gift becomes its own copied box-gift message.
 * Otherwise the gift itself becomes a single plain message. Overloads let callers pass the user or
 * fall back to the cached login user, and take the result as a list or one message at a time
 * through a consumer. A further overload hands an existing IMMessage to MessageListPanelEx for
 * parsing.
 */
package com.pelridor.selnerex.common.ui.message;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.xchat_core.gift.BasicGiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.ReceiveSurpriseGiftInfo;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftMessageUtil {
    private final static String TAG = "GiftMessageUtil";
    /**
     * A single config instance, set up once in the static block and reused for every message that
     * createIMMessage builds.
     */
    private static CustomMessageConfig customMessageConfig;

    static {
        customMessageConfig = new CustomMessageConfig();
        customMessageConfig.enablePush = false;// 设置消息不离线推送
    }

    /**
     * The private constructor means the class is used only through its static helpers.
     */
    private GiftMessageUtil() {
    }

    /**
     * Stamps the attachment with the user's uid and charm, experience and user levels, then builds
     * a P2P custom message to sessionId with empty text and the shared config.
     */
    private static IMMessage createIMMessage(
            GiftReceiveInfo giftInfo,
            UserInfo userInfo,
            String sessionId
    ) {
        // 创建自定义消息
        GiftAttachment giftAttachment = new GiftAttachment(3, 31);
        giftAttachment.setUid(userInfo.getUid());
        giftAttachment.setGiftRecieveInfo(giftInfo);
        giftAttachment.setCharmLevel(userInfo.getCharmLevel());
        giftAttachment.setExperLevel(userInfo.getExperLevel());
        giftAttachment.setUserLevel(userInfo.getUserLevel());
        return MessageBuilder.createCustomMessage(
                sessionId,
                SessionTypeEnum.P2P,
                "",
                giftAttachment,
                customMessageConfig
        );
    }

    /**
     * 解析礼物消息
     */
    public static List<IMMessage> parseGiftMsg(GiftReceiveInfo giftInfo, String sessionId) {
        // When no login user is cached, an empty UserInfo is passed instead, so the @NonNull
        // overload still gets a value and the attachment carries that empty user's uid and levels.
        UserInfo loginUser = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        return parseGiftMsg(giftInfo, loginUser != null ? loginUser : new UserInfo(), sessionId);
    }

    /**
     * 解析礼物消息
     *
     * @param userInfo 当前用户信息
     * @return 消息列表
     */
    public static List<IMMessage> parseGiftMsg(
            GiftReceiveInfo giftInfo,
            @NonNull UserInfo userInfo,
            String sessionId
    ) {
        // Holds one message per non-null sub-gift when a total gift exists, and exactly one
        // message otherwise.
        List<IMMessage> messages = new ArrayList<>();
        List<BasicGiftInfo> giftList = new ArrayList<>();

        // giftInfo must be non-null, because its total gift is read here without a check.
        ReceiveSurpriseGiftInfo totalGift = giftInfo.getTotalGift();
        if (totalGift != null) {
            // Big gifts are queued before normal gifts, so their messages come first; for example,
            // two big and three normal gifts give five messages in that order, less any null
            // entries.
            giftList.addAll(totalGift.getBigGifts());
            giftList.addAll(totalGift.getNormalGifts());
            for (BasicGiftInfo basicGiftInfo : giftList) {
                // A null entry produces no message and does not stop the loop.
                if (basicGiftInfo == null) continue;
                //阻止上游数据篡改影响全局数据,实例化数据进行下游操作
                GiftReceiveInfo boxGiftInfo = new GiftReceiveInfo(giftInfo);
                //更新礼物基础数据
                boxGiftInfo.updateGiftInfo(basicGiftInfo);
                if (giftInfo.getTotalGift() != null) {
                    //沿用原礼物的图片
                    boxGiftInfo.setGiftPic(giftInfo.getGiftPic());
                }
                //再次设置图片
                boxGiftInfo.setPicUrl(basicGiftInfo.getPicUrl());
                //修改为单个礼物的数量
                boxGiftInfo.setGiftNum(basicGiftInfo.getGiftNum());
                //样式单个礼物
                boxGiftInfo.setBoxGift(true);
                //防止出现嵌套,总礼物给清空
                boxGiftInfo.setTotalGift(null);
                boxGiftInfo.setBoxGiftTotalVO(null);
                //重新构建单个消息体
                messages.add(createIMMessage(boxGiftInfo, userInfo, sessionId));
                // The string is built only when debug logging is on.
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "MessageLoader -> parseGiftMsg -> gift:" + boxGiftInfo);
                }
            }
        } else {
            //没有总礼物时直接使用礼物图片链接
            giftInfo.setPicUrl(giftInfo.getGiftPic());
            //非样式单个礼物
            giftInfo.setBoxGift(false);
            //简单消息体
            messages.add(createIMMessage(giftInfo, userInfo, sessionId));
            if (LogUtil.isDebug()) {
                LogUtil.d(TAG, "MessageLoader -> parseGiftMsg -> gift:" + giftInfo);
            }
        }
        return messages;
    }

    /**
     * Builds the whole list first, then passes the messages on in order; with a null consumer they
     * are simply dropped.
     */
    public static void parseGiftMsg(
            GiftReceiveInfo giftInfo,
            @NonNull UserInfo userInfo,
            String sessionId,
            Consumer<IMMessage> consumer
    ) {
        List<IMMessage> msgList = parseGiftMsg(giftInfo, userInfo, sessionId);
        for (IMMessage msg : msgList) {
            if (consumer != null) consumer.accept(msg);
        }
    }

    /**
     * 解析礼物消息
     */
    public static List<IMMessage> parseGiftMsg(IMMessage message) {
        // Delegates parsing of an already received IMMessage to the UI kit's message list panel.
        return MessageListPanelEx.parseGiftMsg(message);
    }
}
