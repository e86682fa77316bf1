/*
 * Routes a tapped notification to a screen. parseIntent is the entry point: intents carrying the
 * NIM notify-content extra are treated as online notifications, and the first message's push
 * payload is serialized to JSON; other intents are treated as offline ones, with a JSON string
 * under the payload extra. Both paths end in handlePayload, which reads skiptype, picks the nested
 * data object or the top-level object, and calls one handler per JumpType code. Each handler
 * starts an activity from the given one, and parse errors are printed and dropped.
 */
package com.pelridor.selnerex.common.ui.launch.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.session.IMMessageImpl
import com.pelridor.selnerex.common.ovo.OvoVideoActivity
import com.pelridor.selnerex.common.room.RoomConstant
import com.pelridor.selnerex.common.ui.MainActivity
import com.pelridor.selnerex.common.ui.me.follow.FollowingActivity
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeListActivity
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity
import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils
import com.ellevik.ybutils.utils.log.LogUtil
import org.json.JSONException
import org.json.JSONObject

object PushHelper {

    const val TAG = "allo_push"
    private const val ANCHOR = "PushHelper →"

    /**
     * Extra key under which offline notifications carry the JSON payload string.
     */
    private const val KEY_PAYLOAD = "payload"

    /**
     * 跳转到H5页面
     */
    private fun handleJumpH5(activity: Activity, jsonObj: JSONObject){
        val url = jsonObj.optString("url")
        LogUtil.w(TAG, "$ANCHOR handleJumpH5() go to H5, url=$url, jsonObj=$jsonObj.")
        if (url.isNullOrBlank())
            return
        CommonWebViewActivity.start(activity, url)
    }

    /**
     * An empty payload or a missing skiptype leads to the main screen, because optInt returns 0
     * and 0 falls to the else branch; for example {"skiptype":2,"data":{"roomUid":"1539"}} opens
     * room 1539.
     */
    private fun handlePayload(activity: Activity, payload: String?){
        if (payload.isNullOrEmpty()){
            handleJumpMain(activity, null)
            return
        }
        try {
            val jsonObj = JSONObject(payload)
            val type = jsonObj.optInt("skiptype")

            // Read from the top level so that P2P jumps can use it even when the fields live
            // inside data.
            val senderId = jsonObj.optString("senderID")

            // data may be a nested object or a JSON string; when it is absent or of another type,
            // the top-level object supplies the fields.
            val data = jsonObj.opt("data")
            //如果有Data数据，则解析，否则使用Sdk上层数据
            val jsonData = when(data){
                is JSONObject -> data
                is String -> JSONObject(data)
                else -> jsonObj
            }
            when (type) {
                JumpType.ROOM -> handleJumpRoom(activity, jsonData)
                JumpType.H5 -> handleJumpH5(activity, jsonData)
                JumpType.P2P -> handleJumpP2p(activity, senderId, jsonData)
                JumpType.FANS -> handleJumpFans(activity, jsonData)
                JumpType.FOLLOWING -> handleJumpFollowings(activity, jsonData)
                JumpType.BADGE -> handleJumpBadge(activity,jsonData)
                JumpType.OVO -> handleOvo(activity, jsonData)
                else -> {
                    LogUtil.w(TAG, "$ANCHOR parseOfflineIntent(), unknown type($type}), payload=$payload.")
                    handleJumpMain(activity, jsonData)
                }
            }
        } catch (e: Exception) {
            // A data string that isn't valid JSON ends here, and no screen is opened.
            e.printStackTrace()
        }
    }

    /**
     * 跳转到秀场页面
     */
    private fun handleJumpRoom(activity: Activity, jsonObj: JSONObject){
        // optLong also converts numeric strings, so "1539" becomes 1539, and a missing key gives
        // 0.
        val roomId = jsonObj.optLong("roomUid")
        LogUtil.w(TAG, "$ANCHOR handleJumpRoom() go to room, roomId=$roomId, jsonObj=$jsonObj.")
        RoomConstant.start(activity, roomId, null as String?)
    }

    /**
     * 跳转到主页
     */
    private fun handleJumpMain(activity: Activity, jsonObj: JSONObject?){
        // Starts MainActivity only if it isn't already created, so a tap while the app is running
        // leaves the current screen alone; jsonObj is not read.
        if (!MainActivity.isCreate()) {
            MainActivity.start(activity, "push")
        }
    }

    /**
     * 跳转到会话窗口
     */
    private fun handleJumpP2p(activity: Activity, senderId: String?, jsonObj: JSONObject){
        // The top-level senderID takes priority; data's senderID is used only when it is null or
        // empty, and that value may itself be empty.
        val accId = if (senderId.isNullOrEmpty()) jsonObj.optString("senderID") else senderId
        LogUtil.w(TAG, "$ANCHOR handleJumpP2p(), senderId=$accId, startP2P(), jsonObj=$jsonObj.")
        NimUIKit.startP2P(activity, accId)
    }

    /**
     * 粉丝列表
     */
    private fun handleJumpFans(activity: Activity, jsonObj: JSONObject){
        LogUtil.w(TAG, "$ANCHOR handleJumpFans() go fans page , jsonObj=$jsonObj.")
        // 2 is the value passed for the fans list, and handleJumpFollowings passes 1 for the
        // following list.
        FollowingActivity.start(activity, 2)
    }

    /**
     * 关注列表
     */
    private fun handleJumpFollowings(activity: Activity, jsonObj: JSONObject){
        LogUtil.w(TAG, "$ANCHOR handleJumpFollowings() go following page , jsonObj=$jsonObj.")
        FollowingActivity.start(activity, 1)
    }

    /**
     * 徽章列表
     */
    private fun handleJumpBadge(activity: Activity, jsonObj: JSONObject){
        LogUtil.w(TAG, "$ANCHOR handleJumpBadge() go badge page, jsonObj=$jsonObj.")
        NewBadgeListActivity.start(activity)
    }

    /**
     * 密聊
     */
    private fun handleOvo(activity: Activity, jsonObj: JSONObject) {
        val userId = jsonObj.optString("initiateId")
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "$ANCHOR handleOvo initId: $userId ")
        }
        // Without an initiator id nothing is opened, not even the main screen.
        if (userId.isNullOrBlank()){
            return
        }
        OvoVideoActivity.start(activity, userId)
    }

    /**
     * 一般推送使用此方式进行跳转
     */
    private fun parseOfflineIntent(activity: Activity, intent: Intent) {
        intent.data
        // Missing extras stop here without any navigation, while extras that lack the payload key
        // still reach handlePayload and open the main screen.
        val extras = intent.extras ?: return
        val payload = extras.getString(KEY_PAYLOAD)
        handlePayload(activity, payload)
    }

    /**
     * JvmStatic lets Java callers use PushHelper.parseIntent without going through INSTANCE.
     */
    @JvmStatic
    fun parseIntent(activity: Activity , intent: Intent?){
        if (intent == null){
            LogUtil.e(TAG, "$ANCHOR parseIntent(), intent is null.")
            return
        }
        val uri = intent.data
        val extras = intent.extras
        LogUtil.w(TAG, "$ANCHOR parseIntent(), uri=$uri, extras=$extras")
        /**
         * 离线通知是没有 NOTIFY_CONTENT 这个Extra
         */
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            parseOnlineIntent(activity, intent)
        } else {
            parseOfflineIntent(activity, intent)
        }
    }

    /**
     * 在线通知使用此方式进行跳转
     */
    private fun parseOnlineIntent(activity: Activity, intent: Intent) {
        try {
            // The extra is read as a serializable list of NIM messages; a null or empty list
            // routes nothing.
            val messages =
                intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<*>?
            if (messages == null || messages.isEmpty()) {
                LogUtil.w(TAG, "%s parseOnlineIntent(), messages is null.", ANCHOR)
                return
            }
            // Only the first message is routed, and a failed cast is caught below.
            val msg = messages[0] as IMMessageImpl
            val fromAcc = msg.fromAccount
            val sessionId = msg.sessionId
            val msgType = msg.msgType
            val fromNick = msg.fromNick
            val pushContent = msg.pushContent
            val payload = msg.pushPayload
            // The payload is serialized to a JSON string so that the same handlePayload parsing
            // serves both online and offline taps.
            val payloadJson = GsonUtils.toJson(payload)
            LogUtil.w(
                TAG, "$ANCHOR parseOnlineIntent(), fromAcc=$fromAcc, sessionId=$sessionId" +
                        ", msgType=$msgType,fromNick=$fromNick,pushContent=$pushContent, payloadJson=$"
                        + payloadJson + ", message=${IMMessageImpl.toStringSimple(msg)}"
            )
            handlePayload(activity, payloadJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a sample room jump (skiptype 2, roomUid "1539" under data) and only logs it as an
     * intent URI; nothing is started.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun testIntentParams(){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("allo://push/deeplink")
        val jsonObj = JSONObject()
        jsonObj.put("skiptype",2)
        val dataJson = JSONObject()
        dataJson.put("roomUid","1539")
        jsonObj.put("data",dataJson)
        intent.putExtra(KEY_PAYLOAD, jsonObj.toString())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        LogUtil.d(TAG, "intent---> ${intent.toUri(Intent.URI_INTENT_SCHEME)}")
    }
}
