package com.ellevik.ybutils.utils

import com.ellevik.ybutils.utils.handler.HandlerManage

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable

class DOM private constructor() {
    private val mHandler = HandlerManage.create()
    private val listenerList: MutableList<OnResultListener> = CopyOnWriteArrayList()

    private interface ResultCallback {
        fun onFail(message: String?, e: Throwable)
        fun onSuccess(l: OnResultListener)
    }

    /**
     * The listener list is copied to an array here, so listeners registered after this call do not
     * get this result.
     */
    private fun observable(scheduler: Scheduler, call: ResultCallback) =
        Observable.fromArray(*listenerList.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .unsubscribeOn(scheduler)
            .subscribe(object : Observer<OnResultListener> {
            override fun onSubscribe(d: Disposable) = Unit
            override fun onNext(l: OnResultListener) {
                // Each listener's exception is caught and printed, so one failing listener does
                // not stop delivery to the rest.
                try {
                    call.onSuccess(l)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The exception raised inside onFail is caught here and only printed.
            override fun onError(e: Throwable) {
                try {
                    call.onFail(e.message, e)
                }catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onComplete() = Unit
        })

    fun interface OnResultListener {
        /**
         * 结果信息返回
         * @param id Int 标识ID
         * @param data Any 数据信息
         */
        fun onResult(id: Int, data: Any?)
    }

    fun clear() = listenerList.clear()

    /**
     * 注册监听
     * @param mOnResultListener OnResultListener 监听器
     * @return Boolean 是否成功
     */
    fun registerResult(mOnResultListener: OnResultListener) =
        listenerList.add(mOnResultListener)

    /**
     * 取消注册监听
     * @param mOnResultListener OnResultListener 监听器
     * @return Boolean 是否成功
     */
    fun unRegisterResult(mOnResultListener: OnResultListener) =
        listenerList.remove(mOnResultListener)

    /**
     * setResult and the delayed variants lock on this instance, but delivery through the chain
     * happens later, outside that lock.
     */
    @Synchronized
    private fun setResultByObs(id: Int, data: Any?, scheduler: Scheduler) = observable(scheduler, object : ResultCallback {
        override fun onSuccess(l: OnResultListener) = l.onResult(id, data)
        override fun onFail(message: String?, e: Throwable) = TODO("Not yet implemented")
    })

    /**
     * 设置结果
     * @param id Int 标识
     * @param data Any 数据
     */
    @Synchronized
    fun setResultByIO(id: Int, data: Any?) = setResultByObs(id, data, Schedulers.io())

    /**
     * 设置结果
     * 注：postDelayed方法需要Looper，在子线程中运行时需注意Looper调用
     * @param id Int 标识
     * @param data Any 数据
     * @param delayMillis Long 延迟时间（单位毫秒）
     */
    @Synchronized
        fun setResultByIO(id: Int, data: Any?, delayMillis: Long) =
        mHandler.postDelayed({ setResultByIO(id, data) }, delayMillis)

    /**
     * 设置结果
     * @param id Int 标识
     */
    @Synchronized
    fun setResultByIO(id: Int) = setResultByIO(id, null)

    /**
     * 设置结果
     * @param id Int 标识
     * @param data Any 数据
     */
    @Synchronized
    fun setResultByPost(id: Int, data: Any?) =
        setResultByObs(id, data, AndroidSchedulers.mainThread())

    /**
     * 设置结果
     * 注：postDelayed方法需要Looper，在子线程中运行时需注意Looper调用
     * @param id Int 标识
     * @param data Any 数据
     * @param delayMillis Long 延迟时间（单位毫秒）
     */
    @Synchronized
    fun setResultByPost(id: Int, data: Any?, delayMillis: Long) =
        mHandler.postDelayed({ setResultByPost(id, data) }, delayMillis)

    /**
     * 设置结果
     * @param id Int 标识
     */
    @Synchronized
    fun setResultByPost(id: Int) = setResultByPost(id, null)

    /**
     *  设置结果
     *  注：直接通知UI，不能放子线程调用
     *  @param id 标识
     *  @param data 数据
     */
    @Synchronized
    fun setResult(id: Int, data: Any?) = listenerList.forEachIndexed { _, mOnResultListener ->
        mOnResultListener.onResult(id, data)
    }

    /**
     * 设置结果
     * 注：postDelayed方法需要Looper，在子线程中运行时需注意Looper调用
     * @param id Int 标识
     * @param data Any 数据
     * @param delayMillis Long 延迟时间（单位毫秒）
     */
    @Synchronized
    fun setResult(id: Int, data: Any?, delayMillis: Long) =
        mHandler.postDelayed({ setResult(id, data) }, delayMillis)

    /**
     * 设置结果
     * @param id Int 标识
     */
    @Synchronized
    fun setResult(id: Int) = setResult(id, null)

    companion object {
        // One shared instance for the whole process, created on first access.
        @JvmStatic
        @get:JvmName("instance")
        val instance: DOM by lazy { DOM() }

        /** The shared instance, for callers that ask for it by getter. */
        @JvmStatic
        fun getInstance(): DOM = instance
    }
}
