/*
 * Sets each grid item's offsets from its span index and span size, both read from its
 * GridLayoutManager layout params.
 */
package com.evnelia.dudu.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** 网格列表的间距：列间 [hSpace]，行间 [vSpace]（px），整行的项不留列间距 */
class GridDividerItemDecoration(private val spanCount: Int, private val hSpace: Int, private val vSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without GridLayoutManager params gets no offsets at all.
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        outRect.left = params.spanIndex * hSpace / spanCount
        // With 3 spans and an hSpace of 30, an item at index 1 with size 1 gets 10 left and 10
        // right, and a full-width item (index 0, size 3) gets 0 and 0.
        outRect.right = hSpace - (params.spanIndex + params.spanSize) * hSpace / spanCount
        outRect.bottom = vSpace
    }
}
