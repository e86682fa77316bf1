/*
 * Gives each activity its own instance of view type V and places it on that activity's content
 * root. Instances are built by reflection through a constructor that takes a Context, and are
 * stored by activity hashCode. getView keeps a weak reference to each instance, plus a strong
 * pending entry so the view survives until onResume attaches it. onResume adds the view hidden,
 * with the size the view reports, and then drops the pending entry. onDestroy clears both maps. An
 * activity that implements IgnoreGlobalView can refuse a view, and then the callbacks skip it.
 */
package com.pelridor.selnerex.common.room.avroom.manager.global.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalHelperLifecycle
import com.pelridor.selnerex.libcommon.manager.global.interfaces.IGlobalViewLifecycle

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

class GlobalViewHelper<V> (private val cls: Class<V>)
    : IGlobalHelperLifecycle where V : IGlobalViewLifecycle {

    private var vgRootView: ViewGroup? = null
    private val mWrViewMap: MutableMap<Int, WeakReference<V?>?> = mutableMapOf()
    /**
     * Views built but not yet attached, held strongly until attach or destroy.
     */
    private val mPendingViewMap: MutableMap<Int, V> = mutableMapOf()

    override fun onBroadcastMessage(
        id: Long,
        account: String?,
        time: Long,
        jsonData: String?
    ) {
    }

    override fun onCreate(activity: Activity?) {
        getView(activity)?.onCreate(activity)
    }

    override fun onResume(activity: Activity?) {
        try {
            // If the activity or its content root is missing, the method returns before any view
            // is created.
            vgRootView = activity?.window?.findViewById(android.R.id.content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vgRootView ?: return
        getView(activity)?.apply {
            val v = this as? View
            // Only a View that has no parent yet is added, so a repeated onResume does not add it
            // twice; the view starts GONE.
            if (v != null && v.parent == null) {
                v.visibility = View.GONE
                vgRootView?.addView(v, getWidthByView(), getHeightByView())
                // Once the view is in the hierarchy, the hierarchy keeps it reachable, so the
                // strong pending entry is no longer needed.
                mPendingViewMap.remove(activity.hashCode())
            }
        }
        ?.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        getView(activity)?.onPause(activity)
    }

    override fun onDestroy(activity: Activity?) {
        // Nothing was ever created for this activity, so there is nothing to clear.
        val wrView = getViewByWr(activity) ?: return
        wrView.get()?.apply {
            onDestroy(activity)
            wrView.clear()
        }
        mWrViewMap.remove(activity.hashCode())
        mPendingViewMap.remove(activity.hashCode())
    }

    private fun getView(activity: Activity?): V? {
        getViewByWr(activity)?.get()?.let {
            // A cached view that the activity refuses yields null but stays in both maps.
            return if ((activity as? IgnoreGlobalView)?.ignore(it) == true) null else it
        }
        var view: V? = null
        try {
            view = cls.getConstructor(Context::class.java).newInstance(activity)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // If construction failed, a reference to null is still stored; the next call reads null
        // from it and tries to construct the view again.
        val wrView = WeakReference<V?>(view)
        mWrViewMap[activity.hashCode()] = wrView
        if (view != null) mPendingViewMap[activity.hashCode()] = view
        if ((activity as? IgnoreGlobalView)?.ignore(view) == true) {
            return null
        }
        return view
    }

    private fun getViewByWr(activity: Activity?): WeakReference<V?>? {
        return activity?.hashCode()?.let {
            if (mWrViewMap.containsKey(it)) return mWrViewMap[it] else null
        }
    }

}
