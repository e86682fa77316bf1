package com.ellevik.ybcomponent.widget.shape;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Common shape API. Both Shape layouts implement it by delegating every call to ShapeHelper.
 */
public interface IShape {
    /**
     * SOURCE retention: this only groups the int shape constants and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Shape {
        int NONE = 0;
        int ROUND_RECT = 1;
        int OVAL = 2;
    }

    /**
     * The four-argument setRadius takes bottomLeft before bottomRight. The radii array instead
     * lists bottom-right (4, 5) before bottom-left (6, 7).
     */
    float[] getRadii();
    /**
     * 设置边框颜色
     * @param color 颜色值
     */
    void setBorderColor(@ColorInt int color);
    /**
     * 设置边框
     * @param size 边框尺寸
     */
    void setBorderSize(int size);
    /**
     * 设置圆角
     * @param topLeft 左上
     * @param topRight 右上
     * @param bottomLeft 左下
     * @param bottomRight 右下
     */
    void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight);
    /**
     * 设置圆角
     * @param radii 0、1 -> 左上圆半径；2、3 -> 右上圆半径；4、5 -> 右下圆半径；6、7 -> 左下圆半径
     */
    void setRadii(float[] radii);
    /**
     * 设置圆角
     * @param radius 半径
     */
    void setRadius(float radius);
    /**
     * 设置顶部圆角
     * @param radius 半径
     */
    void setRadiusLRT(float radius);
    /**
     * 设置底部圆角
     * @param radius 半径
     */
    void setRadiusLRB(float radius);
    /**
     * 设置左半圆角，右直角
     * @param radius 半径
     */
    void setRadiusLTB(float radius);
    /**
     * 设置右半圆角，左直角
     * @param radius 半径
     */
    void setRadiusRTB(float radius);
    /**
     * 设置左上与右下圆角
     * @param radius 半径
     */
    void setRadiusLTRB(float radius);
    /**
     * 设置左下与右上圆角
     * @param radius 半径
     */
    void setRadiusLBRT(float radius);
    /**
     * 设置开启硬件加速
     * @param v 任意View视图即可生效
     */
    void setEnableLayerTypeHardware(@NonNull View v, boolean enable);
    /**
     * 设置阴影颜色
     * @param color 颜色值
     */
    void setShadowColor(@ColorInt int color);
    /**
     * 设置阴影距离（底部）
     * @param offset 偏移量
     */
    void setShadowOffsetY(int offset);
    /**
     * 设置阴影距离（侧边）
     * @param offset 偏移量
     */
    void setShadowOffsetX(int offset);
    /**
     * 设置阴影圆角半径
     * @param radius 半径
     */
    void setShadowRadius(int radius);
    /**
     * 设置View的形状
     * @param shape 参照 {@link Shape#NONE} 或
     *              参照 {@link Shape#ROUND_RECT} 或
     *              参照 {@link Shape#OVAL}
     */
    void setShape(int shape);
}
