/*
 * Shared singleton that forwards activity lifecycle events and broadcast messages to every
 * registered helper. Call init first: it stores the register callback and clears the helper list,
 * and only then should registerHelper add helpers. Each forwarder builds a log tag and hands a
 * per-helper action to runObs, which calls the helpers from a snapshot on the main thread. For an
 * activity whose simple class name is MainActivity, onCreate and onDestroy first report this
 * manager to the init callback, with true or false.
 */
package com.pelridor.selnerex.libcommon.manager.global

import android.app.Activity
import com.pelridor.selnerex.libcommon.manager.global.entity.GlobalBroadcastMessage
import com.pelridor.selnerex.libcommon.manager.global.entity.GlobalRegisterData
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalHelperLifecycle
import com.pelridor.selnerex.libcommon.manager.global.interfaces.OnBroadcastMessageCallable
import com.ellevik.ybutils.utils.handler.HandlerManage
import com.ellevik.ybutils.utils.log.LogUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Set by init; while it is null, the MainActivity register and unregister reports are skipped.
 */
class GlobalNoteManager private constructor() : OnBroadcastMessageCallable{
    private var registerResultCall: Consumer<GlobalRegisterData?>? = null

    /**
     * Helpers in registration order. Duplicates are kept, and each copy is called. runObs reads a
     * snapshot, so helpers added during a dispatch are first called on the next event.
     */
    private val lifecycles = mutableListOf<IGlobalHelperLifecycle>()

    /**
     * 获取TAG
     */
    private fun getTag(act: Activity?, customTag: String) =
        "$TAG.${try{ HandlerManage.create(); act?.javaClass?.simpleName ?: ""}catch (e: Exception){ "NULL".also { e.printStackTrace() } }}.$customTag"

    /**
     * 初始化
     */
    fun init(call: Consumer<GlobalRegisterData?>) = apply {
        registerResultCall = call
        lifecycles.clear()
    }

    /**
     * 依次回调所有已注册的Helper
     */
    private fun runObs(tag: String, consumer: Consumer<IGlobalHelperLifecycle?>?) {
        // The snapshot is taken synchronously on the calling thread. An empty list emits nothing
        // and goes straight to onComplete.
        val arr = lifecycles.toTypedArray()
        // Emission starts on an io thread, but every onNext runs on the main thread.
        Observable.fromArray(*arr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<IGlobalHelperLifecycle>{
                override fun onComplete() {
                    LogUtil.d(TAG, "runObs -> tag:$tag, onComplete")
                }

                // Reached only if the stream itself fails. The consumer gets null, which the
                // lifecycle lambdas ignore through their safe calls.
                override fun onError(e: Throwable) {
                    try {
                        consumer?.accept(null)
                        LogUtil.d(TAG, "runObs -> tag:$tag, onError -> suc:${e.message}")
                    }catch (ex: Exception){
                        ex.printStackTrace()
                        LogUtil.e(TAG, "runObs -> tag:$tag, onError -> err:${e.message}")
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                // A helper that throws is logged and skipped, and the remaining helpers are still
                // called.
                override fun onNext(l: IGlobalHelperLifecycle) {
                    try {
                        consumer?.accept(l)
                        LogUtil.d(TAG, "runObs -> tag:$tag, onNext -> suc:$l")
                    }catch (e: Exception){
                        e.printStackTrace()
                        LogUtil.e(TAG, "runObs -> tag:$tag, onNext -> err:${e.message}")
                    }
                }
            })
    }

    fun onCreate(act: Activity?){
        // The tag is, for example, GlobalNoteManager.MainActivity.onCreate. A null activity leaves
        // the middle segment empty, and a throw there makes it NULL.
        val tag = getTag(act, "onCreate")
        // For a null activity, String?.equals returns false, so no registration is reported.
        if(act?.javaClass?.simpleName.equals("MainActivity")){
            registerResultCall?.accept(GlobalRegisterData("$tag.register", this, true))
            LogUtil.d(tag, "runObs -> tag:MainActivity.onCreate, register")
        }
        runObs(tag){ it?.onCreate(act) }
    }

    fun onResume(act: Activity?){   runObs(getTag(act, "onResume")){ it?.onResume(act) } }
    fun onPause(act: Activity?){    runObs(getTag(act, "onPause")){ it?.onPause(act) } }
    fun onDestroy(act: Activity?){
        val tag = getTag(act, "onDestroy")
        if(act?.javaClass?.simpleName.equals("MainActivity")){
            registerResultCall?.accept(GlobalRegisterData("$tag.register", this, false))
            LogUtil.d(tag, "runObs -> tag:MainActivity.onDestroy, unRegister")
        }
        runObs(tag){ it?.onDestroy(act) }
    }

    /**
     * 监听广播消息回调
     */
    override fun onMessageCallable(tag: String, msg: GlobalBroadcastMessage, flag: Boolean) {
        // Only id, fromAccount, time and content reach the helpers. The incoming tag only labels
        // logs, and flag is ignored.
        runObs("$tag.accept"){ it?.onBroadcastMessage(msg.id, msg.fromAccount, msg.time, msg.content) }
    }

    /**
     * 注册Helper
     */
    fun registerHelper(lifecycle: IGlobalHelperLifecycle) = apply {
        lifecycles.add(lifecycle)
        LogUtil.d(TAG, "registerHelper -> $lifecycle")
    }

    companion object {
        private const val TAG = "GlobalNoteManager"

        @JvmStatic
        fun getInstance(): GlobalNoteManager = holder
        private val holder by lazy { GlobalNoteManager() }
    }
}
