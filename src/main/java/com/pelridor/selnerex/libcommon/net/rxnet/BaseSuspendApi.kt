/*
 * Runs suspend network calls behind a connectivity check, so an offline call never runs the block.
 */
package com.pelridor.selnerex.libcommon.net.rxnet

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import com.selnerex.base_core.BasicConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
private fun isNetworkConnected(): Boolean{
    return try{
        (BasicConfig.INSTANCE.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected ?: false
    }catch (e: SecurityException){
        e.printStackTrace()
        false
    }
}

/**
 * Returns null both when offline and when block throws, so callers cannot tell these cases apart.
 */
suspend fun <T>withHttpContext(block: suspend () -> T): T?{
    if(!isNetworkConnected()) return null
    return try{
        block()
    }catch (e: Exception){
        e.printStackTrace()
        null
    }
}

/**
 * Offline yields code -20000. Otherwise block runs on Dispatchers.IO, and a thrown exception keeps
 * its CustomHttpException code, or null for any other exception.
 */
suspend fun <T>withHttpResultContext(block: suspend () -> T) = if(!isNetworkConnected()) {
    CoroutineHttpResult<T>(false, null,-20000, "network not connected")
} else withContext(Dispatchers.IO){
    val result = CoroutineHttpResult<T>(true)
    try{
        result.data = block()
        result
    }catch (e: Exception){
        e.printStackTrace()
        CoroutineHttpResult<T>(false, null, (e as? CustomHttpException)?.code, e.message)
    }
}
