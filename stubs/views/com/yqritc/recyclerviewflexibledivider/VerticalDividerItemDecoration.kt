// Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, not served): a vertical
// divider of the given size and colour right of each column, after the last too when showLastDivider() was called.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalDividerItemDecoration private constructor(private val size: Int, color: Int, private val last: Boolean) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && (last || position < state.itemCount - 1)) outRect.set(0, 0, size, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + size).toFloat(), child.bottom.toFloat(), paint)
        }
    }

    class Builder(context: Context) {
        private var size = 0
        /**
         * Colour starts at 0, which is fully transparent, when color() is not called; the library
         * then draws the theme's list divider instead.
         */
        private var color = 0
        private var last = false

        fun size(size: Int) = apply { this.size = size }

        fun color(color: Int) = apply { this.color = color }

        fun showLastDivider() = apply { last = true }

        fun build() = VerticalDividerItemDecoration(size, color, last)
    }
}
