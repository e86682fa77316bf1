/*
 * Stores either a single corner radius or a per-corner radii array, and forwards each change to
 * the optional parent IShape; with no parent the values are only stored. All the per-corner and
 * side helpers funnel into setCornerRadii, which is the only writer of radii.
 */
package com.ellevik.ybcomponent.widget.dialog

import com.ellevik.ybcomponent.widget.shape.IShape

open class CornerRadius(
    private val mParent: IShape?
) {
    var radius: Float = 0f
        private set
    /**
     * 圆角数组
     */
    lateinit var radii: FloatArray
        /**
         * lateinit: reading radii before any setCornerRadii call throws.
         */
        private set

    open fun setCornerRadius(
        lt1: Float,
        lt2: Float,
        rt1: Float,
        rt2: Float,
        lb1: Float,
        lb2: Float,
        rb1: Float,
        rb2: Float
    ): CornerRadius {
        // The array runs clockwise from top-left, two values per corner, so bottom-right comes
        // before bottom-left, unlike the parameter order.
        return this.setCornerRadii(
            floatArrayOf(
                lt1,
                lt2,
                rt1,
                rt2,
                rb1,
                rb2,
                lb1,
                lb2
            )
        )
    }
    open fun setCornerRadius(
        lt: Float,
        rt: Float,
        lb: Float,
        rb: Float
    ): CornerRadius {
        // Example: (1, 2, 3, 4) becomes [1, 1, 2, 2, 4, 4, 3, 3].
        return this.setCornerRadius(
            lt,
            lt,
            rt,
            rt,
            lb,
            lb,
            rb,
            rb
        )
    }

    /**
     * Sets only radius and returns Unit, so it ends a chain; radii is left unchanged.
     */
    open fun setCornerRadius(radius: Float) {
        this.radius = radius
        mParent?.setRadius(this.radius)
    }

    open fun setCornerRadiusTop(left: Float, right: Float) =
        setCornerRadius(left, right, 0f, 0f)
    open fun setCornerRadiusTop(radius: Float) =
        setCornerRadiusTop(radius, radius)
    open fun setCornerRadiusRight(top: Float, bottom: Float) =
        setCornerRadius(0f, top, 0f, bottom)
    open fun setCornerRadiusRight(radius: Float) =
        setCornerRadiusRight(radius, radius)
    open fun setCornerRadiusBottom(left: Float, right: Float) =
        setCornerRadius(0f, 0f, left, right)
    open fun setCornerRadiusBottom(radius: Float) =
        setCornerRadiusBottom(radius, radius)
    open fun setCornerRadiusLeft(top: Float, bottom: Float) =
        setCornerRadius(top, 0f, bottom, 0f)
    open fun setCornerRadiusLeft(radius: Float) =
        setCornerRadiusLeft(radius, radius)
    /**
     * 设置圆角
     */
    open fun setCornerRadii(radii: FloatArray): CornerRadius {
        this.radii = radii
        mParent?.setRadii(this.radii)
        return this
    }
}
