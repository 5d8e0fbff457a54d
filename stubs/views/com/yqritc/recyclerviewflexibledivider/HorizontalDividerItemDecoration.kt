// Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, not served): a horizontal
// divider of the given size and colour below each row but the last, built as the library's Builder builds it.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(private val size: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
        }
    }

    class Builder(context: Context) {
        /**
         * Size starts at 0, so a divider built without size() takes no space; the library then
         * falls back to a default size.
         */
        private var size = 0
        private var color = 0

        fun size(size: Int) = apply { this.size = size }

        fun color(color: Int) = apply { this.color = color }

        fun build() = HorizontalDividerItemDecoration(size, color)
    }
}
