/*
 * Turns broadcast JSON text into custom attachments and publishes each one under the all-room
 * notify event id. onBroadcastMessage parses the text. parseAttachment then picks an attachment
 * subclass from "first", fills it from the "data" object and drops it when its "env" does not
 * match the current build. Any result that is not null goes to dealAttachment, which hands it to
 * DOM.setResult. The activity lifecycle callbacks do nothing here.
 */
package com.pelridor.selnerex.common.room.avroom.manager.global.helper

import android.app.Activity

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalHelperLifecycle
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment
import com.pelridor.xchat_core.im.custom.bean.RocketLaunchNoticeAttachment
import com.pelridor.xchat_core.im.custom.bean.WholeRoomAttachment
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil

/**
 *
 * @ProjectName:    selnerex
 * @Description:    全局消息辅助类
 */
class GlobalAttachmentHelper : IGlobalHelperLifecycle {

    companion object{
        private const val TAG = "GlobalAttachmentHelper"
    }

    /**
     * Missing "first" or "second" keys default to 0, which gives a plain CustomAttachment; a
     * missing "env" defaults to "test".
     */
    private fun parseAttachment(jObj: JSONObject) : CustomAttachment? {
        val first = if (jObj.containsKey("first")) jObj.getInteger("first") else 0
        val second = if (jObj.containsKey("second")) jObj.getInteger("second") else 0
        //环境，目前之后prod或test，test是测试环境
        val env = if (jObj.containsKey("env")) jObj.getString("env") else "test"
        LogUtil.i(
            TAG,
            "parseAttachment -> first:$first, second:$second, env:$env, data:$jObj"
        )
        // For example, first 14 builds a WholeRoomAttachment and first 3005 builds a
        // RocketLaunchNoticeAttachment; "second" is passed on unchanged in every branch.
        val att = when (first) {
            14 ->
                WholeRoomAttachment(first, second)
            3005 ->
                RocketLaunchNoticeAttachment(first, second)
            else ->
                CustomAttachment(first, second)
        }
        // Without a "data" object, the attachment keeps only its first and second values.
        val data = if (jObj.containsKey("data")) jObj.getJSONObject("data") else null
        //解析数据
        if (data != null) {
            att.fromJson(data)
        }

        LogUtil.i(
            TAG,
            "parseAttachment -> first:$first, second:$second, env:$env, \n data:$jObj, \n att:$att"
        )

        // For example, a product-URL build receiving env "test" returns null, so nothing is
        // published; a non-product build keeps only env "test".
        return if (UriProvider.isProductUrl()) {//环境正式走prod否则走test
            if (env != "prod") {
                null
            } else {
                att
            }
        } else {
            if (env != "test") {
                null
            } else {
                att
            }
        }
    }

    /**
     * The attachment is forwarded as given; any exception raised by the DOM call is only printed.
     */
    fun dealAttachment(attachment: CustomAttachment?) {
        try {
            DOM.instance.setResult(EventIDEm.ALL_ROOM_NOTIFY.eventId, attachment)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onBroadcastMessage(
        id: Long,
        account: String?,
        time: Long,
        jsonData: String?
    ) {
        try {
            // Any failure while parsing the text or building the attachment is caught below and
            // only printed.
            val jObj: JSONObject = JSON.parseObject(jsonData)
            val att = parseAttachment(jObj)
            att?.let { dealAttachment(it) }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(activity: Activity?) { }

    override fun onResume(activity: Activity?) { }

    override fun onPause(activity: Activity?) { }

    override fun onDestroy(activity: Activity?) { }

}
