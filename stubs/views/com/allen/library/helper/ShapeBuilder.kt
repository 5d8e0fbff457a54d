// Stand-in for the SuperTextView library's shape helper (com.allen.library, not served): collects shape settings and builds the view's GradientDrawable background.
package com.allen.library.helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt

/**
 * 形状背景构建器, 每个 Shape* 视图持有一个 (shapeBuilder).
 * setShape* 只记录设置, 设置会保留到下一次; [into] 时生成 GradientDrawable 并设为视图背景.
 * 视图原来的背景若是 GradientDrawable (布局里 android:background 给的 shape), 以它的副本为底,
 * 保留未设置的部分 (形状, 圆角, 渐变方向); 否则从空白矩形开始.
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
        val drawable = copyOf(view.background) ?: GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }

        val endColor = gradientEndColor
        val startColor = solidColor
        if (endColor != null) {
            drawable.colors = intArrayOf(startColor ?: currentStartColor(drawable), endColor)
        } else if (startColor != null) {
            drawable.setColor(startColor)
        }

        if (strokeColor != null || strokeWidth != null) {
            drawable.setStroke(strokeWidth ?: 0, strokeColor ?: Color.TRANSPARENT)
        }

        val bottomLeft = cornersBottomLeftRadius
        val bottomRight = cornersBottomRightRadius
        if (bottomLeft != null || bottomRight != null) {
            // 顺序: 左上, 右上, 右下, 左下, 每个角 x/y 两个值
            val radii = currentRadii(drawable)
            if (bottomRight != null) {
                radii[4] = bottomRight
                radii[5] = bottomRight
            }
            if (bottomLeft != null) {
                radii[6] = bottomLeft
                radii[7] = bottomLeft
            }
            drawable.cornerRadii = radii
        }

        view.background = drawable
    }

    private fun copyOf(background: android.graphics.drawable.Drawable?): GradientDrawable? {
        if (background !is GradientDrawable) return null
        return background.constantState?.newDrawable()?.mutate() as? GradientDrawable
    }

    private fun currentStartColor(drawable: GradientDrawable): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            drawable.colors?.firstOrNull()?.let { return it }
            drawable.color?.let { return it.defaultColor }
        }
        return Color.TRANSPARENT
    }

    private fun currentRadii(drawable: GradientDrawable): FloatArray {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            drawable.cornerRadii?.let { return it.copyOf() }
            return FloatArray(8) { drawable.cornerRadius }
        }
        return FloatArray(8)
    }
}
