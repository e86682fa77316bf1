/*
 * Turns on StrictMode for the whole process when register is called. The thread policy flags every
 * check except disk reads and writes, reporting by dialog, screen flash, DropBox and log. The VM
 * policy reports to DropBox and log only.
 */
package com.live.allo.debug

import android.content.Context
import android.os.StrictMode
import android.util.Log
import kotlin.jvm.JvmStatic

class DebugTools {
    companion object {
        const val TAG = "DebugTools"

        private fun initStrictMode() {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .permitDiskReads()
                    .permitDiskWrites()
                    .penaltyDialog()
                    .penaltyFlashScreen()
                    .penaltyDropBox()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyDropBox()
                    .penaltyLog()
                    .build()
            )

            Log.w(TAG, "StrictMode is open!!!")
        }

        /**
         * The context is not read; calling this only installs the global policies.
         */
        @JvmStatic
        fun register(context: Context) = initStrictMode()
    }
}
