/*
 * Sets each grid item's left, right and bottom offsets from its column, so the gaps between items
 * come out nearly equal. Outer edges get spacing only when includeEdge is set.
 */
package com.evnelia.dudu.ui.wallpaper.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 网格列表的间距：列与列、行与行之间留 spacing（includeEdge 时四周也留） */
class GridSpaceItemDecoration(private val spacing: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // The column is the position modulo the span count, which treats every item as one span
        // wide; with 3 spans, position 4 is column 1.
        val column = parent.getChildAdapterPosition(view) % spanCount
        if (includeEdge) {
            // With spacing 30 and 3 columns, the left/right offsets are 30/10, 20/20 and 10/30, so
            // every gap, the edges included, is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (parent.getChildAdapterPosition(view) < spanCount) outRect.top = spacing
        } else {
            // With the same numbers, the lefts are 0, 10 and 20 and the rights are 20, 10 and 0,
            // so the outer edges get nothing and each inner gap is 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
        outRect.bottom = spacing
    }
}
