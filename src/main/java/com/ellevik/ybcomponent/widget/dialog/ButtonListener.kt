/*
 * Declares the overloads a dialog builder offers for setting up its positive and negative buttons.
 * Each button has ten overloads that combine a label (a string resource id or text), a TextStyle
 * and a click listener, and each returns a DialogButton for chaining. A bare null as the first
 * argument is ambiguous between the String, TextStyle and listener overloads, so callers must give
 * null a type.
 */
package com.ellevik.ybcomponent.widget.dialog

import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Every method returns DialogButton?, so a Kotlin chain must handle a null result, for example
 * with ?.
 */
interface ButtonListener {
    /**
     * Takes no label or style; like every listener parameter here, l is nullable.
     */
    fun setOnPositiveListener(l: DialogInterface.OnClickListener?): DialogButton?
    fun setOnPositiveListener(
        @StringRes positiveRes: Int,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnPositiveListener(positiveText: String?, l: DialogInterface.OnClickListener?): DialogButton?
    fun setOnPositiveListener(style: TextStyle?, l: DialogInterface.OnClickListener?): DialogButton?
    fun setOnPositiveListener(
        @StringRes positiveRes: Int,
        style: TextStyle?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnPositiveListener(
        positiveText: String?,
        style: TextStyle?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnPositiveListener(
        @StringRes positiveRes: Int
    ): DialogButton?

    fun setOnPositiveListener(positiveText: String?): DialogButton?

    fun setOnPositiveListener(
        @StringRes positiveRes: Int,
        style: TextStyle?
    ): DialogButton?

    fun setOnPositiveListener(
        positiveText: String?,
        style: TextStyle?
    ): DialogButton?

    fun setOnNegativeListener(l: DialogInterface.OnClickListener?): DialogButton?

    fun setOnNegativeListener(
        @StringRes negativeRes: Int,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnNegativeListener(
        negativeText: String?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnNegativeListener(
        style: TextStyle?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnNegativeListener(
        @StringRes negativeRes: Int,
        style: TextStyle?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnNegativeListener(
        negativeText: String?,
        style: TextStyle?,
        l: DialogInterface.OnClickListener?
    ): DialogButton?

    fun setOnNegativeListener(
        @StringRes negativeRes: Int
    ): DialogButton?

    fun setOnNegativeListener(
        negativeText: String?
    ): DialogButton?

    fun setOnNegativeListener(
        @StringRes negativeRes: Int,
        style: TextStyle?
    ): DialogButton?

    fun setOnNegativeListener(
        negativeText: String?,
        style: TextStyle?
    ): DialogButton?
}
