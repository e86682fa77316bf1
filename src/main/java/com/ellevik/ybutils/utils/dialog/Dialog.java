/*
 * Static entry points that turn a Context, View or Fragment, with an optional style resource, into
 * a new DialogConfig. Every overload ends in with(Context, int), so View and Fragment variants
 * only extract a context first. The overloads without a style pass 0. getInit exposes the shared
 * DialogInit object.
 */
package com.ellevik.ybutils.utils.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;

/**
 * 对话框工具类
 */
public class Dialog {

    /**
     * 获取配置管理类
     * @return DialogInit
     */
    public static DialogInit getInit() {
        // Returns the shared DialogInit, the same object DialogButton reads its paddings and
        // margins from when it builds the button row.
        return DialogInit.get();
    }

    /**
     * 初始化配置类
     * @param context 上下文
     * @return DialogConfig
     */
    public static DialogConfig with(Context context, @StyleRes int style) {
        // Each call builds a fresh DialogConfig; nothing is cached between calls.
        return new DialogConfig(context, style);
    }
    public static DialogConfig with(Context context) {
        return with(context, 0);
    }

    /**
     * 初始化配置类
     * @param v 对象
     * @return DialogConfig
     */
    public static DialogConfig with(@NonNull View v, @StyleRes int style) { return with(v.getContext(), style); }
    /**
     * Same as with(v, style) with style 0.
     */
    public static DialogConfig with(@NonNull View v) {
        return with(v, 0);
    }

    /**
     * 初始化配置类
     * @param fragment 对象
     * @return DialogConfig
     */
    public static DialogConfig with(@NonNull Fragment fragment, @StyleRes int style) {
        // Uses the fragment's getContext(), which is null while the fragment is not attached.
        return with(fragment.getContext(), style);
    }
    public static DialogConfig with(@NonNull Fragment fragment) {
        return with(fragment, 0);
    }

    /**
     * 初始化配置类
     * @param fragment 对象
     * @return DialogConfig
     */
    @Deprecated
    public static DialogConfig with(@NonNull android.app.Fragment fragment, @StyleRes int style) {
        // The platform Fragment variant takes its activity as the context instead.
        return with(fragment.getActivity(), style);
    }
    @Deprecated
    public static DialogConfig with(@NonNull android.app.Fragment fragment) {
        return with(fragment, 0);
    }
}
