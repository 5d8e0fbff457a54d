/*
 * Horizontal RecyclerView tab bar that follows a ViewPager. setUpWithAdapter moves its single page
 * listener from any previous pager to the adapter's pager, installs the adapter and jumps to the
 * current page. After that, each page selection redraws every tab and smoothly scrolls to the
 * selected one.
 */
package com.evnelia.dudu.ui.home

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * 横向滚动的标签栏, 与 ViewPager 联动
 *
 * 标签的样式和选中状态由 [Adapter] 的子类自己画 (如 HomeTabAdapter, CrbtTabAdapter);
 * setUpWithAdapter 之后, ViewPager 每次切页, 标签栏刷新各标签并把选中的标签滚动到可见.
 */
class RecyclerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Kept so the listener can be removed from the old pager when setUpWithAdapter runs again,
     * which prevents duplicate updates.
     */
    private var boundViewPager: ViewPager? = null
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            adapter?.notifyDataSetChanged()
            // Skips scrolling when the position falls outside the adapter; with no adapter or zero
            // tabs, itemCount is 0 and the range is empty.
            if (position in 0 until (adapter?.itemCount ?: 0)) {
                smoothScrollToPosition(position)
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // 选中切换时整体刷新, 不要默认的淡入淡出动画
        itemAnimator = null
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * 绑定标签适配器及其 ViewPager
     */
    fun setUpWithAdapter(adapter: RecyclerTabLayout.Adapter<*>) {
        boundViewPager?.removeOnPageChangeListener(pageChangeListener)
        boundViewPager = adapter.viewPager
        adapter.viewPager.addOnPageChangeListener(pageChangeListener)
        this.adapter = adapter
        scrollToPosition(adapter.viewPager.currentItem)
    }

    /**
     * 标签适配器: 持有联动的 [viewPager], 点击标签时切到对应页
     */
    abstract class Adapter<VH : RecyclerView.ViewHolder>(val viewPager: ViewPager) :
        RecyclerView.Adapter<VH>()
}
