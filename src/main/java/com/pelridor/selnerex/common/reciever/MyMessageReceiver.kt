/*
 * Broadcast receiver whose onReceive has an empty body, so every intent it gets is ignored.
 */
package com.pelridor.selnerex.common.reciever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 自定义的收message的BroadCastReceiver
 */
class MyMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
    }
}
