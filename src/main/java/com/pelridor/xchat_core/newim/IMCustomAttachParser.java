/*
 * Converts custom IM messages between JSON text and attachment objects, using an envelope in which
 * the integer first picks the message family, second carries the notice type, and the optional
 * data holds the payload. parse reads first and second, picks an attachment class from first, and
 * then hands the data object to that attachment's fromJson. The two packData overloads build the
 * same envelope for sending, one as a string and one as a SafeJsonObject. The class keeps no
 * state, so its static methods can be called in any order.
 */
package com.pelridor.xchat_core.newim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.util.SafeJsonObject;
import com.ellevik.ybutils.utils.log.LogUtil;

public class IMCustomAttachParser {

    private static final String TAG = "IMCustomAttachParser";

    /**
     * Builds the envelope as text. For example, packData(9, 1, null) yields an object holding only
     * first 9 and second 1, because the data key is left out whenever data is null rather than
     * written as null.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("first", first);
        jsonObject.put("second", second);
        if (data != null) {
            jsonObject.put("data", data);
        }
        return jsonObject.toJSONString();
    }

    public static IMCustomAttachment parse(String str) {
        // The raw input is logged before parsing, so even malformed text shows up in the log.
        LogUtil.i(TAG, "parse json: %s", str);
        // JSON格式：{"first":1,"second":1,"data":{}}
        // first：自定义消息序列的消息项目，second：消息项目下不同的通知类型
        // data：自定义消息附带的业务数据
        IMCustomAttachment attachment = null;
        // Any failure, whether bad JSON or a missing field, is only printed. The result is then
        // null, including when fromJson threw on a partly read attachment.
        try {
            JSONObject object = JSON.parseObject(str);
            // getInteger returns a boxed Integer that is unboxed here, so an absent key throws at
            // this point.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            // Only first decides the class, and second is passed through unchanged. Several codes
            // share one class: first 3, 14 or 512 all give an IMGiftAttachment, and 16, 21, 43, 49
            // or 50 all give an IMEggAttachment.
            switch (first) {
                case 9:
                    attachment = new IMFaceAttachment(first, second);
                    break;
                case 3:
                case 14:
                case 512:
                    attachment = new IMGiftAttachment(first, second);
                    break;
                case 2:
                    attachment = new IMRoomTipAttachment(first, second);
                    break;
                case 8:
                    attachment = new IMRoomQueueMsgAttachment(first, second);
                    break;
                case 22:
                    attachment = new IMCharmAttachment(first, second);
                    break;
                case 12:
                    attachment = new IMGiftMultiAttachment(first, second);
                    break;
                case 26:
                    attachment = new IMBeastAttachment(first, second);
                    break;
                case 48:
                    attachment = new IMTurnTableAttachment(first, second);
                    break;
                case 54:
                    attachment = new IMAttentionAttachment(first, second);
                    break;
                case 56:
                    attachment = new IMBroadcastAttachment(first, second);
                    break;
                case 57:
                    attachment = new IMRoomShareAttachment(first, second);
                    break;
                case 55:
                    attachment = new IMRoomOfficialAttachment(first, second);
                    break;
                case 16:
                case 21:
                case 43:
                case 49:
                case 50:
                    attachment = new IMEggAttachment(first, second);
                    break;
                case 92:
                    attachment = new IMRoomBoxGiftAttachment(first, second);
                    break;
                case 44:
                case 451:
                case 461:
                    attachment = new IMSquareCpAttachment(first, second);
                    break;
                case 411:
                case 511:
                    attachment = new IMCpAttachment(first, second);
                    break;
                case 541:
                    attachment = new IMWeekCpAttachment(first, second);
                    break;
                case 561:
                    attachment = new IMWeekCpTacitAttachment(first, second);
                    break;
                case 551:
                    attachment = new IMWeekCpMsgAttachment(first, second);
                    break;
                case 3003:
                    attachment = new IMPKAttachment(first, second);
                    break;

                // An unrecognised first leaves attachment null, so parse returns null and no
                // payload is read.
                default:
                    break;
            }

            // data is fetched even when no class matched. It is null when the key is absent, and
            // it is handed to fromJson as is.
            JSONObject dataObj = object.getJSONObject("data");
            if (attachment != null) {
                attachment.fromJson(dataObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            attachment = null;
        }
        return attachment;
    }

    /**
     * Produces the same envelope as the string overload but returns it as a SafeJsonObject, so a
     * caller can nest it in a larger object before serializing. As before, data is omitted when it
     * is null.
     */
    public static SafeJsonObject packData(int first, int second, SafeJsonObject data) {
        SafeJsonObject obj = new SafeJsonObject();
        obj.putIntSafe("first", first);
        obj.putIntSafe("second", second);
        if (data != null) {
            obj.putObjectSafe("data", data);
        }
        return obj;
    }
}
