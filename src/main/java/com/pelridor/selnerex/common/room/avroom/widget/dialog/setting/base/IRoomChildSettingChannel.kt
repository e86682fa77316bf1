/*
 * Carries events between a settings content view and its dialog. The dialog first installs a
 * `Consumer` for each event through the `call*` setters. The content then calls `auth`,
 * `post`/`postDelayed`, `loading`/`complete` and the toast methods, each of which forwards to its
 * consumer and does nothing when none is set. `Post` bundles a runnable with its delay, and
 * `isComplete` records whether the last reported state was complete or loading.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base

import android.content.Context
import androidx.core.util.Consumer

/**
 * 房间设置通道实体，主要用于对话框与对话框内容的交互
 */
interface IRoomChildSettingChannel {
    /**
     * 对话框显示时初始化数据
     */
    fun onInitData()

    /**
     * 初始化View
     */
    fun onInitView(context: Context)

    /**
     * 视图被销毁，用于释放资源
     */
    fun onDestroyView()

    /**
     * 返回通道
     */
    fun onChannel(): RoomChildSettingChannel

    /**
     * 内置通道，主要用于事件回调和事件传递
     */
    class RoomChildSettingChannel {
        /**
         * 操作是否已完成
         */
        var isComplete: Boolean = false

        /**允许操作权限检查回执*/
        private var authCall: Consumer<Boolean>? = null
        /**Post任务事件回执*/
        private var postCall: Consumer<Post>? = null
        /**处理结果（加载状态）回执*/
        private var resultCall: Consumer<Boolean>? = null
        /**toast消息显示长*/
        private var toastLong: Consumer<String>? = null
        /**toast消息显示短*/
        private var toastShort: Consumer<String>? = null

        /**授权处理*/
        fun auth(auth: Boolean) =
                authCall?.accept(auth) ?: Unit

        /**Post任务事件回执*/
        fun post(r: Runnable) = postDelayed(r, 0)

        /**Post任务事件回执*/
        fun postDelayed(r: Runnable, delayMillis: Long) =
                postCall?.accept(Post(r, delayMillis)) ?: Unit

        /**操作完成事*/
        fun complete() {
            // The flag is set before notifying, and `false` tells the dialog to hide its loading
            // icon.
            isComplete = true
            resultCall?.accept(false)
        }
        /**操作中事件*/
        fun loading() {
            // Clears completion and reports `true`, which the dialog turns into showing the
            // loading icon.
            isComplete = false
            resultCall?.accept(true)
        }

        fun toastShort(message: String) {
            // With no consumer set, the message is dropped without error.
            toastShort?.accept(message) ?: return
        }

        fun toastLong(message: String) {
            toastLong?.accept(message) ?: return
        }


        /*------------------- 以下方法为外部设置 -------------------*/
        fun callAuth(callFun: Consumer<Boolean>?) {
            // Passing null detaches the callback, making the matching action a no-op.
            this.authCall = callFun
        }

        fun callResult(callFun: Consumer<Boolean>?) {
            resultCall = callFun
        }

        fun callPost(callFun: Consumer<Post>?) {
            postCall = callFun
        }

        fun callToastShort(callFun: Consumer<String>?) {
            this.toastShort = callFun
        }

        fun callToastLong(callFun: Consumer<String>?) {
            this.toastLong = callFun
        }
    }

    /**Post任务数据*/
    class Post(var run: Runnable, var delayMillis: Long)
}
