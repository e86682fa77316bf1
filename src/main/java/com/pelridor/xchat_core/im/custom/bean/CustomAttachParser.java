/*
 * Turns one raw message string into an attachment. It parses the JSON, checks for the first key,
 * and routes on first: gift codes return the kit parser's result as is, while every other code
 * creates an attachment with first and second and then fills it from the data object through
 * fromJson. Any exception on the way is logged and yields null.
 */
package com.pelridor.xchat_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.room.turnTable.bean.TurnTableDetonationAttachment;
import com.pelridor.xchat_core.room.turnTable.bean.TurnTablePiecesExchangeAttachment;

/**
 * The IM's parser of custom messages ({"first":1,"second":1,"data":{}}), one-to-one and chat
 * room alike: first picks the attachment class, which reads its data. The gift types go to the
 * kit's parser, which builds their GiftAttachment; any other first gives a plain CustomAttachment
 * that keeps its data. Text without a first is no custom message of the app: null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Log tag for the parse failure below.
     */
    private static final String TAG = "CustomAttachParser";

    /**
     * One kit parser kept for the life of this parser and reused for every gift message.
     */
    private final com.netease.nim.uikit.bean.CustomAttachParser gifts = new com.netease.nim.uikit.bean.CustomAttachParser();

    @Override
    public MsgAttachment parse(String json) {
        // Covers bad JSON and exceptions thrown from a subclass's parseData alike; both end in the
        // catch.
        try {
            JSONObject object = JSON.parseObject(json);
            // containsKey is needed because getIntValue would read a missing first as 0 and route
            // it to the default case.
            if (object == null || !object.containsKey("first")) return null;
            int first = object.getIntValue("first");
            // A missing second reads as 0; it is passed on unchecked.
            int second = object.getIntValue("second");
            CustomAttachment attachment;
            switch (first) {
                // These codes skip fromJson. The kit parser receives the whole original string and
                // parses it again itself.
                case 3: case 14: case 33: case 512: case 1008: case 1011: case 1012:
                    return gifts.parse(json);
                case 2: attachment = new RoomTipAttachment(first, second); break;
                case 4: attachment = new RoomRuleAttachment(first, second); break;
                case 8: attachment = new RoomQueueMsgAttachment(first, second); break;
                case 9: attachment = new FaceAttachment(first, second); break;
                case 10: attachment = new NoticeAttachment(first, second); break;
                case 11: attachment = new RedPacketAttachment(first, second); break;
                case 12: attachment = new MultiGiftAttachment(first, second); break;
                case 15: attachment = new PublicChatRoomAttachment(first, second); break;
                // Several codes map to one class. The class receives first, so it can tell them
                // apart.
                case 16: case 49: case 50: attachment = new LotteryBoxAttachment(first, second); break;
                case 21: attachment = new NewPushAttachment(first, second); break;
                case 22: attachment = new RoomCharmListAttachment(first, second); break;
                case 26: attachment = new BlessingBeastAttachment(first, second); break;
                case 31: attachment = new BurstGiftAttachment(first, second); break;
                case 43: attachment = new TurnTableDetonationAttachment(first, second); break;
                // Three codes share SquareCpMsgAttachment in the same way.
                case 44: case 451: case 461: attachment = new SquareCpMsgAttachment(first, second); break;
                case 47: attachment = new CpAttachment(first, second); break;
                case 48: attachment = new TurnTablePiecesExchangeAttachment(first, second); break;
                case 54: attachment = new PersonalAttentionAttachment(first, second); break;
                case 55: attachment = new AttentionSuccessAttachment(first, second); break;
                case 56: attachment = new FriendsBroadcastAttachment(first, second); break;
                case 57: attachment = new RoomShareAttachment(first, second); break;
                case 58: attachment = new RoomClearTalkNoticeAttachment(first, second); break;
                case 60: attachment = new RoomMusicEffectAttachment(first, second); break;
                case 61: attachment = new EnterRoomNoticeAttachment(first, second); break;
                case 92: attachment = new RoomBoxGiftAttachment(first, second); break;
                case 401: attachment = new TipAttachment(first, second); break;
                case 411: case 511: attachment = new CpGiftAttachment(first, second); break;
                case 541: attachment = new WeekCpAttachment(first, second); break;
                case 551: attachment = new WeekCpMsgAttachment(first, second); break;
                case 561: attachment = new WeekCpTacitAttachment(first, second); break;
                case 1000: case 1003: attachment = new NotifyContentAttachment(first, second); break;
                case 1002: attachment = new EmojiAttachment(first, second); break;
                case 1004: attachment = new RoomNoticeAttachment(first, second); break;
                case 1005: attachment = new ShareAttachment(first, second); break;
                case 3003: attachment = new PkCustomAttachment(first, second); break;
                case 3005: attachment = new RocketLaunchNoticeAttachment(first, second); break;
                case 4002: attachment = new VideoSourceNoticeAttachment(first, second); break;
                case 4003: attachment = new OvoCallStateAttachment(first, second); break;
                case 5000: attachment = new SelfVisibleAttachment(first, second); break;
                // An unknown first still gives an attachment. The base parseData keeps its raw
                // data, so the message is not dropped.
                default: attachment = new CustomAttachment(first, second); break;
            }
            // A missing data object gives null here, and fromJson then skips parsing. For example,
            // {"first":31,"second":1} yields a BurstGiftAttachment with all fields at defaults.
            attachment.fromJson(object.getJSONObject("data"));
            return attachment;
        } catch (Exception e) {
            // Logs the full input string with the exception before returning null.
            LogUtil.e(TAG, "parse: " + json, e);
            return null;
        }
    }
}
