package com.pelridor.selnerex.common.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.pelridor.selnerex.common.utils.activitylifecycle.EmptyActivityLifecycleCallbacks
import com.pelridor.selnerex.libcommon.utils.SystemUtils
import com.pelridor.xchat_core.DemoCache
import java.util.Locale

/**
 * The app's display language: the one the user saved (DemoCache) is applied to the application
 * and to every screen as it is created; [changeLanguage] switches it.
 */
object MultiLanguageService {

    fun init(app: Application) {
        apply(app, DemoCache.readLanguage())
        app.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                apply(activity, DemoCache.readLanguage())
            }
        })
    }

    /** Shows the app in this language (a tag such as "en" or "ar") from now on. */
    fun changeLanguage(context: Context, lang: String?) {
        apply(context, lang)
    }

    /** Whether the context shows a right-to-left language. */
    @JvmStatic
    fun isRtlLocale(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
        return SystemUtils.isRtlLayout(locale.language)
    }

    @Suppress("DEPRECATION")
    private fun apply(context: Context, lang: String?) {
        if (TextUtils.isEmpty(lang)) return
        val locale = Locale.forLanguageTag(lang!!)
        Locale.setDefault(locale)
        val res = context.resources
        val config = res.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }
}
