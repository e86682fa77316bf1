/*
 * Text style that paints the characters it covers with a left-to-right three-colour gradient
 * instead of a flat colour.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * 文本渐变器
 */
class LinearGradientForegroundSpan(
    private val mStartColor: Int,
    private val mMidColor: Int,
    private val mEndColor: Int,
    private val lineWidth: Int
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        val size = lineWidth
        //设置字体渐变颜色
        tp.shader = LinearGradient(
            0f,
            0f,
            size.toFloat(),
            0f,
            intArrayOf(mStartColor, mMidColor, mEndColor),
            null,
            Shader.TileMode.CLAMP
        ) //渐变色从左向右，即从0到lineWidth的距离，颜色由三种颜色渐变
    }
}
