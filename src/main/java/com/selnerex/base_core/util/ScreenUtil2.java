/*
 * Reads the default display's size in pixels through WindowManager. It fills a caller-supplied
 * Point when one is given, or a new one otherwise; the height and width helpers each use a fresh
 * Point.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕公共工具类
 */
public class ScreenUtil2 {

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context, null).y;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context, null).x;
    }

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Context context, Point point) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (point == null) point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
