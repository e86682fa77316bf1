package com.ellevik.ybutils.utils.dialog;

import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Every setter returns the same DialogButton, so calls can be chained to set both buttons. In
 * DialogButton, a null text falls back to a default label ("确定"/"OK" or "取消"/"Cancel"), so calling
 * any setter makes that button appear. A null style keeps the current style. The overloads that
 * take no click listener install one that only dismisses the dialog. The overloads that take a
 * listener store it as given, even when it is null, and then a click does nothing and the dialog
 * stays open. A bare null is ambiguous between the String, TextStyle and OnClickListener overloads
 * and will not compile, so callers must cast it, as in (TextStyle) null. The int overloads expect
 * a string resource id; DialogButton resolves it and then delegates to the matching String
 * overload, so both families behave the same.
 */
public interface ButtonListener {
    /**
     * 设置“取消”按钮
     * @param negativeText 按钮文本
     * @param negativeStyle 按钮文本样式
     * @param negativeClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @Nullable String negativeText,
            @Nullable TextStyle negativeStyle,
            @Nullable DialogInterface.OnClickListener negativeClickListener
    );

    /**
     * 设置“确定”按钮
     * @param positiveText 按钮文本
     * @param positiveStyle 按钮文本样式
     * @param positiveClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @Nullable String positiveText,
            @Nullable TextStyle positiveStyle,
            @Nullable DialogInterface.OnClickListener positiveClickListener
    );

    /**
     * 设置“取消”按钮
     * @param negativeText 按钮文本
     * @param negativeStyle 按钮文本样式
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @Nullable String negativeText,
            @Nullable TextStyle negativeStyle
    );

    /**
     * 设置“确定”按钮
     * @param positiveText 按钮文本
     * @param positiveStyle 按钮文本样式
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @Nullable String positiveText,
            @Nullable TextStyle positiveStyle
    );

    /**
     * 设置“取消”按钮
     * @param negativeText 按钮文本
     * @param negativeClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @Nullable String negativeText,
            @Nullable DialogInterface.OnClickListener negativeClickListener
    );

    /**
     * 设置“确定”按钮
     * @param positiveText 按钮文本
     * @param positiveClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @Nullable String positiveText,
            @Nullable DialogInterface.OnClickListener positiveClickListener
    );

    /**
     * 设置“取消”按钮
     * @param negativeText 按钮文本
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(@Nullable String negativeText);

    /**
     * 设置“确定”按钮
     * @param positiveText 按钮文本
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(@Nullable String positiveText);

    /**
     * 设置“取消”按钮
     * @param negativeTextRes 按钮文本资源
     * @param negativeStyle 按钮文本样式
     * @param negativeClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @StringRes int negativeTextRes,
            @Nullable TextStyle negativeStyle,
            @Nullable DialogInterface.OnClickListener negativeClickListener
    );

    /**
     * 设置“确定”按钮
     * @param positiveTextRes 按钮文本资源
     * @param positiveStyle 按钮文本样式
     * @param positiveClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @StringRes int positiveTextRes,
            @Nullable TextStyle positiveStyle,
            @Nullable DialogInterface.OnClickListener positiveClickListener
    );

    /**
     * 设置“取消”按钮
     * @param negativeTextRes 按钮文本资源
     * @param negativeStyle 按钮文本样式
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @StringRes int negativeTextRes,
            @Nullable TextStyle negativeStyle
    );

    /**
     * 设置“确定”按钮
     * @param positiveTextRes 按钮文本资源
     * @param positiveStyle 按钮文本样式
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @StringRes int positiveTextRes,
            @Nullable TextStyle positiveStyle
    );

    /**
     * 设置“取消”按钮
     * @param negativeTextRes 按钮文本资源
     * @param negativeClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @StringRes int negativeTextRes,
            @Nullable DialogInterface.OnClickListener negativeClickListener
    );

    /**
     * 设置“确定”按钮
     * @param positiveTextRes 按钮文本资源
     * @param positiveClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @StringRes int positiveTextRes,
            @Nullable DialogInterface.OnClickListener positiveClickListener
    );

    /**
     * 设置“取消”按钮
     * @param negativeTextRes 按钮文本资源
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(@StringRes int negativeTextRes);

    /**
     * 设置“确定”按钮
     * @param positiveTextRes 按钮文本资源
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(@StringRes int positiveTextRes);

    /**
     * 设置“取消”按钮
     * @param negativeStyle 按钮文本样式
     * @param negativeClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(
            @Nullable TextStyle negativeStyle,
            @Nullable DialogInterface.OnClickListener negativeClickListener
    );

    /**
     * 设置“确定”按钮
     * @param positiveStyle 按钮文本样式
     * @param positiveClickListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(
            @Nullable TextStyle positiveStyle,
            @Nullable DialogInterface.OnClickListener positiveClickListener
    );

    /**
     * 设置“取消”按钮
     * @param onNegativeListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnNegativeListener(@Nullable DialogInterface.OnClickListener onNegativeListener);

    /**
     * 设置“确定”按钮
     * @param onPositiveListener 点击事件
     * @return DialogButton
     */
    DialogButton setOnPositiveListener(@Nullable DialogInterface.OnClickListener onPositiveListener);
}
