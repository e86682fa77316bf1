/*
 * Returns a Glide RequestManager for a context, view, fragment or activity only when the target is
 * non-null and ActivityUtil reports it alive. Otherwise it returns null, so callers must skip the
 * load.
 */
package com.pelridor.xchat_framework.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.selnerex.base_core.util.ActivityUtil

/**
 * Glide 管理类
 */
object GlideRequestManagers {
    /**
     * 通过 Context 获取
     */
    @JvmStatic
    fun getRequestManager(context: Context?): RequestManager?
            = if(context != null && ActivityUtil.isContextAlive(context))
                Glide.with(context)
            else null

    /**
     * 通过 View 获取
     */
    @JvmStatic
    fun getRequestManager(view: View?): RequestManager? {
        // Glide.with(view) ties requests to the lifecycle of the fragment or activity that hosts
        // the view.
        return if (view != null && ActivityUtil.isContextAlive(view.context))
                    Glide.with(view)
               else null
    }

    /**
     * 通过 Fragment 获取
     */
    @JvmStatic
    fun getRequestManager(fragment: Fragment?): RequestManager? {
        return if (fragment != null && ActivityUtil.isContextAlive(fragment.context))
                    Glide.with(fragment)
                else null
    }

    /**
     * 通过 FragmentActivity 获取
     */
    @JvmStatic
    fun getRequestManager(activity: FragmentActivity?): RequestManager? {
        // Checks the activity itself with isActivityAlive instead of a context check.
        return if (activity != null && ActivityUtil.isActivityAlive(activity))
                    Glide.with(activity)
                else null
    }
}
