package com.pelridor.selnerex.common.viewext

import android.app.Dialog
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's view helpers: visibility shortcuts (show/visible, hide/gone, invisible), dp to px,
 * the hosting activity of a view, and a few TextView / RecyclerView conveniences. Kotlin code
 * calls the extensions; [ViewVisibility] offers the same as plain calls that skip a null view.
 */

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

/** False for a null view. */
fun View?.isViewVisible(): Boolean = this != null && visibility == View.VISIBLE

/** The FragmentActivity the view's context wraps, or null. */
fun View.getActivity(): FragmentActivity? {
    var ctx = context
    while (ctx is ContextWrapper) {
        if (ctx is FragmentActivity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

/** One line that scrolls on its own (marquee). */
fun TextView.setMarquee() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}

/** One line cut with "…" at the end. */
fun TextView.setEllipsize() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.END
    isSelected = false
}

/** Scrolls to the first item; returns the list. */
fun RecyclerView.firstChildViewHolder(): RecyclerView {
    scrollToPosition(0)
    return this
}

/** Scrolls to the last item; returns the list. */
fun RecyclerView.lastChildViewHolder(): RecyclerView {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
    return this
}

/** dp to px. */
fun Float.dp(): Float = this * Resources.getSystem().displayMetrics.density

/** dp to px, rounded. */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

object ViewVisibility {
    @JvmStatic
    fun show(view: View?) {
        view?.show()
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visible()
    }

    /** GONE, or INVISIBLE when [gone] is false. */
    @JvmStatic
    fun hide(view: View?, gone: Boolean = true) {
        if (gone) view?.gone() else view?.invisible()
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.gone()
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.invisible()
    }

    /** A tap on the view closes the dialog. */
    @JvmStatic
    fun bind(view: View?, dialog: Dialog?) {
        view?.setOnClickListener { dialog?.dismiss() }
    }

    /** Runs the action on the view's thread once the view is laid out. */
    @JvmStatic
    fun post(view: View?, action: () -> Unit) {
        view?.post { action() }
    }

    @JvmStatic
    fun dp(value: Int): Float = value.toFloat().dp()

    @JvmStatic
    fun dpToPx(value: Int): Int = value.dp2px()

    @JvmStatic
    fun getActivity(view: View?): FragmentActivity? = view?.getActivity()

    /** Shows the text as the chosen one: selected state and bold. */
    @JvmStatic
    fun markSelected(tv: TextView) {
        tv.isSelected = true
        tv.setTypeface(null, Typeface.BOLD)
    }

    @JvmStatic
    fun markUnselected(tv: TextView) {
        tv.isSelected = false
        tv.setTypeface(null, Typeface.NORMAL)
    }
}
