/*
 * Makes a window draw edge to edge behind transparent system bars that use light-coloured icons. A
 * view that uses this must take the system bar insets itself through the listener helper.
 */
package com.pelridor.selnerex.common.utils

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**全屏沉浸式*/
class ImmersiveHelper {
    companion object {
        fun immersiveStatus(window: Window) {
            val sdkVersion = Build.VERSION.SDK_INT
            // A colour of 0 is fully transparent, so content shows through both bars.
            window.statusBarColor = 0
            window.navigationBarColor = 0
            if (sdkVersion >= Build.VERSION_CODES.P)
                window.navigationBarColor = 0
            WindowCompat.getInsetsController(window, window.decorView)?.apply {
                //状态栏不使用浅色外观
                isAppearanceLightStatusBars = false
                //导航栏不使用浅色外观
                isAppearanceLightNavigationBars = false
            }
            ///由应用自行处理WindowInsets分发
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        ///为View设置WindowInsets监听事件
        fun setOnApplyWindowInsetsListener(view: View, action: (WindowInsetsCompat) -> WindowInsetsCompat) {
            // Whatever the action returns becomes the view's result, so the caller decides which
            // insets are consumed. requestApplyInsets makes the new listener run right away
            // instead of waiting for the next layout.
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> action(insets) }
            //请求重新分发WindowInsets
            ViewCompat.requestApplyInsets(view)
        }
    }
}
