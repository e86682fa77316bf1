/*
 * Wraps Firebase Cloud Messaging control in static companion functions that Java code can call.
 * The Play services check uses the Facebook SDK's application context, so that SDK must already be
 * initialized. Disabling turns off auto-init and then removes both the messaging token and the
 * Firebase installation. Enabling only turns auto-init back on and requests no token itself.
 */
package com.pelridor.selnerex.common.utils

import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.pelridor.xchat_core.utils.ThreadUtil
import com.ellevik.ybutils.utils.log.LogUtil

class FirebaseMsgUtil {

    companion object {

        //是否开启FirebaseMessaging
        const val FIREBASE_MESSAGE_OPEN = true
        const val TAG_FIREBASE_MESSAGE = "firebase_message"

        /**
         * 是否可用google api
         */
        @JvmStatic
        fun isGoogleApiAvailable(): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // Any result other than SUCCESS counts as unavailable, including statuses where Play
            // services are present but need an update.
            return if (googleApiAvailability.isGooglePlayServicesAvailable(FacebookSdk.getApplicationContext()) == ConnectionResult.SUCCESS) {
                LogUtil.d(TAG_FIREBASE_MESSAGE, "Google Api available")
                true
            } else {
                LogUtil.e(TAG_FIREBASE_MESSAGE, "You have to install Google Play Services so that receive notification messages")
                false
            }
        }

        /**
         * 禁用FCM
         */
        @JvmStatic
        fun disableFCM() {
            LogUtil.d(TAG_FIREBASE_MESSAGE, "disableFCM...")
            FirebaseMessaging.getInstance().let {
                // Auto-init is switched off before deletion so that a new token is not generated
                // automatically after the old one is removed.
                it.isAutoInitEnabled = false
                deleteToken()
            }
        }

        /**
         * 启用FCM
         */
        @JvmStatic
        fun enableFCM() {
            LogUtil.d(TAG_FIREBASE_MESSAGE, "enableFCM...")
            FirebaseMessaging.getInstance().let {
                it.isAutoInitEnabled = true
            }
        }

        /**
         * 删除Token
         */
        @JvmStatic
        fun deleteToken() {
            ThreadUtil.runInThread{
                // Both calls return Tasks that are not awaited here, so their completion or
                // failure is not observed.
                FirebaseMessaging.getInstance().deleteToken()
                FirebaseInstallations.getInstance().delete()
            }
        }
    }
}
