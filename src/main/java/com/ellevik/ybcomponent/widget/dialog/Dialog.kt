/*
 * Entry point that turns a Context, View or Fragment plus an optional theme into a DialogConfig,
 * handing each one the DialogX registered through setDialog. It also exposes the shared DialogInit
 * and connects DialogQueue to the application lifecycle.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object Dialog {
    /**
     * Null until setDialog runs; with passes whatever value is current at call time.
     */
    private var dialogX: DialogX? = null

    @JvmStatic
    fun setDialog(dialogX: DialogX) {
        this.dialogX = dialogX
    }

    @get:JvmStatic
    val init: DialogInit
        get() = DialogInit.get()

    @JvmStatic
    fun initLifecycle(application: Application?) =
        DialogQueue.get().initLifecycle(application)

    @JvmStatic
    @JvmOverloads
    fun with(
        context: Context,
        @StyleRes themeResId: Int = 0
    ): DialogConfig =
        DialogConfig(
            context,
            dialogX,
            themeResId
        )

    @JvmStatic
    @JvmOverloads
    fun with(
        v: View,
        @StyleRes themeResId: Int = 0
    ): DialogConfig =
        with(v.context, themeResId)

    /**
     * Throws NullPointerException when the fragment has no context, for example before it is
     * attached.
     */
    @JvmStatic
    @JvmOverloads
    fun with(
        f: Fragment,
        @StyleRes themeResId: Int = 0
    ): DialogConfig =
        with(f.context ?: throw NullPointerException("Dialog.width: context is null!"), themeResId)

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith("with(f: androidx.fragment.app, themeResId)", "com.ellevik.ybcomponent.widget.dialog.Dialog.with")
    )
    @JvmStatic
    fun with(
        f: android.app.Fragment,
        @StyleRes themeResId: Int
    ): DialogConfig =
        with(f.activity ?: throw NullPointerException("Dialog.width: activity is null!"), themeResId)

    @Deprecated(
        message = "",
        replaceWith = ReplaceWith("with(f: androidx.fragment.app)", "com.ellevik.ybcomponent.widget.dialog.Dialog.with")
    )
    /**
     * Because f is typed as the platform Fragment, this resolves to the deprecated overload above
     * with theme 0.
     */
    @JvmStatic
    fun with(
        f: android.app.Fragment
    ): DialogConfig =
        with(f, 0)
}
