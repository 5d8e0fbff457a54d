// Stand-in for the LikeButton library (com.like, not served): a heart that toggles on click and reports through OnLikeListener.
package com.like

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 点赞按钮: 已赞时画实心红心, 未赞时画灰色空心.
 * 点击切换状态并通知 [OnLikeListener]; [setLiked] / [isLiked] 只改状态, 不通知.
 * 调用方自己 setOnClickListener 时, 会替换掉内部的点击切换.
 */
class LikeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var liked = false
    private var onLikeListener: OnLikeListener? = null
    private val heartPath = Path()
    private val heartPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 是否已赞. Kotlin 写法 likeButton.isLiked; Java 名 isLiked() 与 [setLiked] 成对. */
    var isLiked: Boolean
        get() = liked
        @JvmName("setLikedState")
        set(value) = setLiked(value)

    init {
        isClickable = true
        // The heart flips at once with no animation, unlike the library's button, which animates
        // when liked.
        super.setOnClickListener {
            setLiked(!liked)
            if (liked) onLikeListener?.liked(this) else onLikeListener?.unLiked(this)
        }
    }

    fun setLiked(liked: Boolean) {
        if (this.liked != liked) {
            this.liked = liked
            invalidate()
        }
    }

    fun setOnLikeListener(listener: OnLikeListener?) {
        onLikeListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val size = min(w, h)
        if (size <= 0f) return
        val left = paddingLeft + (w - size) / 2f
        val top = paddingTop + (h - size) / 2f
        heartPath.reset()
        heartPath.moveTo(left + size / 2f, top + size * 0.9f)
        heartPath.cubicTo(left - size * 0.1f, top + size * 0.45f, left + size * 0.2f, top - size * 0.05f, left + size / 2f, top + size * 0.28f)
        heartPath.cubicTo(left + size * 0.8f, top - size * 0.05f, left + size * 1.1f, top + size * 0.45f, left + size / 2f, top + size * 0.9f)
        heartPath.close()
        if (liked) {
            heartPaint.style = Paint.Style.FILL
            heartPaint.color = LIKED_COLOR
        } else {
            heartPaint.style = Paint.Style.STROKE
            heartPaint.strokeWidth = size * 0.08f
            heartPaint.color = UNLIKED_COLOR
        }
        canvas.drawPath(heartPath, heartPaint)
    }

    private companion object {
        val LIKED_COLOR = Color.parseColor("#FF2D55")
        val UNLIKED_COLOR = Color.parseColor("#BBBBBB")
    }
}
