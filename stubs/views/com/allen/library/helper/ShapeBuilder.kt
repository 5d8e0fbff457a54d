// Stand-in for the SuperTextView library's shape helper (com.allen.library, not served): collects shape settings and builds the view's GradientDrawable background.
package com.allen.library.helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * 形状背景构建器, 每个 Shape* 视图持有一个 (shapeBuilder).
 * setShape* 只记录设置, 设置会保留到下一次; [into] 时生成 GradientDrawable 并设为视图背景.
 */
class ShapeBuilder {

    @ColorInt
    private var solidColor: Int? = null

    @ColorInt
    private var strokeColor: Int? = null
    private var strokeWidth: Int? = null

    @ColorInt
    private var gradientEndColor: Int? = null
    private var cornersBottomLeftRadius: Float? = null
    private var cornersBottomRightRadius: Float? = null

    /** 填充色; 设了 [setShapeGradientEndColor] 时作为渐变的起始色. */
    fun setShapeSolidColor(@ColorInt color: Int): ShapeBuilder = apply { solidColor = color }

    fun setShapeStrokeColor(@ColorInt color: Int): ShapeBuilder = apply { strokeColor = color }

    /** 描边宽度, 单位 px; 未设置时为 0, 即不描边. */
    fun setShapeStrokeWidth(width: Int): ShapeBuilder = apply { strokeWidth = width }

    /** 渐变结束色: 填充改为从填充色到此色的渐变. */
    fun setShapeGradientEndColor(@ColorInt color: Int): ShapeBuilder = apply { gradientEndColor = color }

    /** 左下角圆角半径, 单位 px. */
    fun setShapeCornersBottomLeftRadius(radius: Float): ShapeBuilder = apply { cornersBottomLeftRadius = radius }

    /** 右下角圆角半径, 单位 px. */
    fun setShapeCornersBottomRightRadius(radius: Float): ShapeBuilder = apply { cornersBottomRightRadius = radius }

    /** 按当前设置生成 GradientDrawable, 设为 [view] 的背景. */
    fun into(view: View) {
        val drawable = GradientDrawable()
        val endColor = gradientEndColor
        if (endColor != null) {
            drawable.colors = intArrayOf(solidColor ?: Color.TRANSPARENT, endColor)
        } else {
            solidColor?.let { drawable.setColor(it) }
        }
        if (strokeColor != null || strokeWidth != null) {
            drawable.setStroke(strokeWidth ?: 0, strokeColor ?: Color.TRANSPARENT)
        }
        // This stub always leaves the top corners square; the library's ShapeBuilder also sets
        // top-left and top-right radii.
        val bottomLeft = cornersBottomLeftRadius ?: 0f
        val bottomRight = cornersBottomRightRadius ?: 0f
        // 顺序: 左上, 右上, 右下, 左下, 每个角 x/y 两个值
        drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, bottomRight, bottomRight, bottomLeft, bottomLeft)
        view.background = drawable
    }
}
