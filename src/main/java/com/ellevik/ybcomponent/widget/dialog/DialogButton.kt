/*
 * Builds the button row of a dialog: up to two text buttons, positive then negative, laid out in a
 * horizontal LinearLayout pushed to the top end. The many setOnPositiveListener and
 * setOnNegativeListener overloads all funnel into two pairs of core setters. Those setters store a
 * label, a TextStyle and a click listener in fields. createButton later reads those fields and
 * skips any side whose label is still null, so the setters must run before it. The click handlers
 * read the listener fields when a button is clicked and pass the wrapped dialog with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.ellevik.ybcomponent.R
import com.ellevik.ybcomponent.Utils

open class DialogButton(context: Context, dialog: android.app.Dialog): ButtonListener {
    private val mContext: Context? = context
    private val mDialog = dialog

    /**
     * A null label means that button is left out of the row; the setters replace a null argument
     * with the default OK or Cancel string, so a side gets a button once any of its setters has
     * run and that string lookup returns text.
     */
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Kept across setter calls: a null style argument leaves the previous style in place.
     */
    private var positiveStyle = TextStyle()
    private var negativeStyle = TextStyle()
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var negativeClickListener: DialogInterface.OnClickListener? = null

    /**
     * Computed on each access rather than stored, so the default label is read from the context
     * every time a setter needs it.
     */
    private val okText: String? get() = getString(R.string.stringOk)
    private val cancelText: String? get() = getString(R.string.stringCancel)

    private fun getString(@StringRes id: Int) = mContext?.getString(id)

    open fun createButton(): View? {
        // Without a context no views can be made, so the caller gets null instead of a row.
        val ctx = mContext ?: return null

        //初始化父控件
        val layout = LinearLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                Utils.dp2Px(ctx, DialogInit.get().buttonLayoutLeftPadding),
                Utils.dp2Px(ctx, DialogInit.get().buttonLayoutTopPadding),
                Utils.dp2Px(ctx, DialogInit.get().buttonLayoutRightPadding),
                Utils.dp2Px(ctx, DialogInit.get().buttonLayoutBottomPadding)
            )
            // With the default horizontal orientation, TOP or END packs the buttons against the
            // end edge, so they sit at the right in left-to-right layouts.
            gravity = Gravity.TOP or Gravity.END
        }

        //初始化布局间距
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        //-----Button-----
        //正面按钮
        positiveText?.let { btnText ->
            positiveStyle.setPadding(Utils.dp2Px(ctx, DialogInit.get().buttonPadding))
               .setOnClickListener {
                   // The listener field is read at click time, so a setter called after
                   // createButton still changes what this button does; a null listener makes the
                   // click do nothing and the dialog stays open.
                   positiveClickListener?.onClick(mDialog, DialogInterface.BUTTON_POSITIVE)
               }
               .createView(ctx, btnText).apply {
                   // This writes into the single params object both buttons share, so each button
                   // gets the same margin after it, the last one included.
                   layoutParams.rightMargin = Utils.dp2Px(ctx, DialogInit.get().buttonRightMargin)
                   setLayoutParams(layoutParams)
                   setBackgroundResource(R.drawable.selector_def_btn)

                   isFocusable = true
                   isClickable = true
                   // The positive button is added first, so it stands before the negative one in
                   // the row.
                   layout.addView(this)
               }
        }

        //反面按钮
        negativeText?.let { btnText ->
            negativeStyle.setPadding(Utils.dp2Px(ctx, DialogInit.get().buttonPadding))
               .setOnClickListener {
                   // Same as the positive side, but with BUTTON_NEGATIVE so one shared listener
                   // can tell the buttons apart by the code it receives.
                   negativeClickListener?.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE)
               }
               .createView(ctx, btnText).apply {
                   layoutParams.rightMargin = Utils.dp2Px(ctx, DialogInit.get().buttonRightMargin)
                   setLayoutParams(layoutParams)
                   setBackgroundResource(R.drawable.selector_def_btn)

                   isFocusable = true
                   isClickable = true
                   layout.addView(this)
               }
        }

        // A new layout and new button views are built on every call; nothing is cached between
        // calls.
        return layout
    }

    /**
     * Core positive setter: the listener is stored exactly as given, null included, so a null
     * listener yields a button with the OK label that does nothing when pressed.
     */
    override fun setOnPositiveListener(positiveText: String?,
                                       style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) = apply {
        this.positiveText = positiveText ?: okText
        style?.let { this.positiveStyle = it }
        positiveClickListener = l
    }

    override fun setOnPositiveListener(positiveText: String?,
                                       style: TextStyle?) = apply {
        this.positiveText = positiveText ?: okText
        style?.let { positiveStyle = it }
        // Unlike the three-argument form, this one takes no listener and installs one that
        // dismisses the dialog, so setOnPositiveListener("Save") gives a Save button that closes
        // the dialog.
        positiveClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    override fun setOnPositiveListener(positiveText: String?,
                                       l: DialogInterface.OnClickListener?) =
        setOnPositiveListener(positiveText, null, l)

    /**
     * The cast selects the (String?, TextStyle?) overload, which dismisses on click; a bare null
     * would be ambiguous with the listener overload.
     */
    override fun setOnPositiveListener(positiveText: String?) =
        setOnPositiveListener(positiveText, null as TextStyle?)


    override fun setOnNegativeListener(negativeText: String?,
                                       style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) = apply {
        // Falls back to the Cancel string when no label is given; the listener is stored as is,
        // null included.
        this.negativeText = negativeText ?: cancelText
        style?.let { negativeStyle = it }
        negativeClickListener = l
    }

    override fun setOnNegativeListener(negativeText: String?,
                                       style: TextStyle?) = apply {
        this.negativeText = negativeText ?: cancelText
        style?.let { negativeStyle = it }
        // Default negative action: dismiss the dialog.
        negativeClickListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }

    override fun setOnNegativeListener(negativeText: String?,
                                       l: DialogInterface.OnClickListener?) =
        setOnNegativeListener(negativeText, null, l)

    override fun setOnNegativeListener(negativeText: String?) =
        setOnNegativeListener(negativeText, null as TextStyle?)


    /**
     * Resolves the resource to text and passes it on to the String overload, where a null lookup
     * falls back to the OK string.
     */
    override fun setOnPositiveListener(@StringRes positiveRes: Int,
                                       style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) =
        setOnPositiveListener(if (mContext != null) getString(positiveRes) else null, style, l)

    override fun setOnPositiveListener(@StringRes positiveRes: Int,
                                       style: TextStyle?) =
        setOnPositiveListener(if (mContext != null) getString(positiveRes) else null, style)

    override fun setOnPositiveListener(@StringRes positiveRes: Int,
                                       l: DialogInterface.OnClickListener?) =
        setOnPositiveListener(positiveRes, null, l)

    override fun setOnPositiveListener(@StringRes positiveRes: Int) =
        setOnPositiveListener(positiveRes, null as TextStyle?)


    /**
     * Resource form of the negative setter; a null lookup ends up as the Cancel string through the
     * String overload.
     */
    override fun setOnNegativeListener(@StringRes negativeRes: Int,
                                       style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) =
        setOnNegativeListener(if (mContext != null) getString(negativeRes) else null, style, l)

    override fun setOnNegativeListener(@StringRes negativeRes: Int,
                                       style: TextStyle?) =
        setOnNegativeListener(if (mContext != null) getString(negativeRes) else null, style)

    override fun setOnNegativeListener(@StringRes negativeRes: Int,
                                       l: DialogInterface.OnClickListener?) =
        setOnNegativeListener(negativeRes, null, l)

    override fun setOnNegativeListener(@StringRes negativeRes: Int) =
        setOnNegativeListener(negativeRes, null as TextStyle?)


    /**
     * Passing null text keeps the default OK label while setting the style and listener.
     */
    override fun setOnPositiveListener(style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) =
        setOnPositiveListener(null, style, l)

    /**
     * The label falls back to OK and the style stays as before; unlike
     * setOnPositiveListener(text), the given listener replaces the dismiss action.
     */
    override fun setOnPositiveListener(l: DialogInterface.OnClickListener?) =
        setOnPositiveListener(null, null, l)

    override fun setOnNegativeListener(style: TextStyle?,
                                       l: DialogInterface.OnClickListener?) =
        setOnNegativeListener(null, style, l)

    override fun setOnNegativeListener(l: DialogInterface.OnClickListener?) =
        setOnNegativeListener(null, null, l)
}
