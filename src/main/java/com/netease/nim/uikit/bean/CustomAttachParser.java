/*
 * Turns a JSON string with "first", "second" and "data" keys into a GiftAttachment, and packData
 * builds text of the same shape. Any exception while parsing is reported and logged rather than
 * thrown.
 */
package com.netease.nim.uikit.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

@Deprecated
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String TAG = "CustomAttachParser";

    /**
     * The data key is written only when data is non-null, so parse then passes null to fromJson.
     */
    public static String packData(int first, int second, JSONObject data) {
        JSONObject json = new JSONObject();
        json.put("first", first);
        json.put("second", second);
        if (data != null) {
            json.put("data", data);
        }
        return json.toJSONString();
    }

    @Override
    public GiftAttachment parse(String json) {
        LogUtil.i(TAG, "CustomAttachParser.parse(): %s", json);
        GiftAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // Without a type key, no attachment is built at all.
            if (!object.containsKey("first")) {
                return null;
            }
            // getInteger returns an Integer, so a null value for "first" fails when unboxed and
            // ends in the catch.
            int type = object.getInteger("first");
            // The type check runs before unboxing, so a missing "second" only fails for types other
            // than 1008 and 1012.
            int second = (type == 1008 || type == 1012) ? 1 : object.getInteger("second");
            // types 1008 and 1012 always use second = 1
            if (type == 1008 || type == 1012) {
                second = 1;
            }
            attachment = new GiftAttachment(type, second);
            // The attachment is assigned before fromJson runs, so if fromJson throws, the partly
            // filled attachment is still returned instead of null.
            attachment.fromJson(object.getJSONObject("data"));
        } catch (Exception e) {
            EventHelper.reportException(e, TAG);
            e.printStackTrace();
        }

        return attachment;
    }
}
