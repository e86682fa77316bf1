/*
 * Reports the on-screen keyboard's insets to a callback by putting a window-insets listener on a
 * root view. The Activity and Fragment variants only find that view and pass it on. Each time
 * insets are applied, the IME part goes to the consumer and the full insets are returned
 * unchanged, so they are not consumed.
 */
package com.pelridor.xchat_core.input

import android.app.Activity
import android.view.View

import androidx.core.graphics.Insets
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

class InputHandlerHelper {

    companion object{

        /**
         * 监听键盘的高度
         * */
        fun consumer(
            activity: Activity,
            consumer: Consumer<Insets>?
        ){
            // If the content view is not found, no listener is installed.
            activity.findViewById<View>(android.R.id.content)?.let {
                consumer(it, consumer)
            }
        }

        /**
         * 监听键盘的高度
         * */
        fun consumer(
            fragment: Fragment,
            consumer: Consumer<Insets>?
        ){
            // Fragment.view is null before onCreateView and after the view is destroyed, and in
            // that case nothing is installed.
            fragment.view?.let {
                consumer(it, consumer)
            }
        }

        /**
         * 监听键盘的高度
         * */
        fun consumer(
            root: View,
            consumer: Consumer<Insets>?
        ){
            // A null consumer installs nothing. Setting a listener replaces any earlier insets
            // listener on the same view.
            consumer ?: return
            ViewCompat.setOnApplyWindowInsetsListener(root) { v: View, windowInsets: WindowInsetsCompat ->
                applyInsets(consumer, v, windowInsets)
            }
        }

        private fun applyInsets(
            consumer: Consumer<Insets>,
            v: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            consumer.accept(insets)
            return windowInsets
        }

    }

}
