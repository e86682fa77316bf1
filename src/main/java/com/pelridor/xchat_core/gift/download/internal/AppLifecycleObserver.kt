package com.pelridor.xchat_core.gift.download.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * App前后台检测
 *
 */
interface AppLifecycleObserver : LifecycleObserver {
    //app进入前台，此时只代表 可能 app进入前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {}

    //app进入后台，此时只代表 可能 app进入后台
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {}
}
