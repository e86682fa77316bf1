/*
 * Holds a dialog's content view together with its sizing, given either as width and height or as a
 * LayoutParams object, plus a free flag. Each constructor fills only one of the two sizing forms
 * and leaves the other at its default (0 for width and height, null for the params). Setters
 * return the same instance so calls can be chained after construction.
 */
package com.ellevik.ybutils.utils.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 对话框宽高参数载体
 * @param <V> 任意继承View的类
 */
public class Create<V extends View> {
    private V layout;
    private int width;
    private int height;
    private ViewGroup.LayoutParams lp;
    /**
     * Starts false and changes only through setFree.
     */
    private boolean isFree = false;

    /**
     * 载体构造
     * @param layout 布局
     * @param width 宽
     * @param height 高
     */
    public Create(@NonNull V layout, int width, int height) {
        // This form leaves lp null, so only width and height carry size.
        this.layout = layout;
        this.width = width;
        this.height = height;
    }

    /**
     * 载体构造
     * @param layout 布局
     * @param lp 布局参数
     */
    public Create(@NonNull V layout, @Nullable ViewGroup.LayoutParams lp) {
        // This form leaves width and height at 0, so only lp carries size (and lp may itself be
        // null).
        this.layout = layout;
        this.lp = lp;
    }

    /**
     * 载体构造
     * @param layout 布局
     */
    public Create(@NonNull V layout) {
        // Delegates with a null lp, so width and height are 0 and lp is null: the view is stored
        // with no sizing at all.
        this(layout, null);
    }

    public int getHeight() { return height; }

    public V getLayout() {
        return layout;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return lp;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFree() { return isFree; }

    /**
     * Unlike the other setters, this returns the typed Create<V>, so the generic type survives a
     * chain that starts with it.
     */
    public Create<V> setFree(boolean free) {
        isFree = free;
        return this;
    }

    public Create setHeight(int height) {
        this.height = height;
        return this;
    }

    public Create setLayout(V layout) {
        this.layout = layout;
        return this;
    }

    public Create setLayoutParams(ViewGroup.LayoutParams lp) {
        this.lp = lp;
        return this;
    }

    public Create setWidth(int width) {
        this.width = width;
        return this;
    }
}
