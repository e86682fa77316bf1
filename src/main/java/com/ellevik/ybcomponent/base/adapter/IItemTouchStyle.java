package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.DrawableRes;

/**
 * Gives the background drawn on an item while it is touched.
 */
public interface IItemTouchStyle {
    @DrawableRes
    int onTouchStyle();
}
