/*
 * Tells a grid layout how many columns each item spans, chosen by the adapter's view type.
 */
package com.evnelia.dudu.ui.callvideo

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CallVideoSpanSizeLookup(private val recyclerView: RecyclerView, private val spanCount: Int) :
    GridLayoutManager.SpanSizeLookup() {

    private val adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter

    // 类型为 2 的条目占满整行
    override fun getSpanSize(position: Int): Int {
        // Before an adapter is attached, every position spans a single column.
        val adapter = adapter ?: return 1
        val itemType = adapter.getItemViewType(position)
        return (if (itemType == 2) {
            spanCount
        } else {
            1
        })
    }
}
