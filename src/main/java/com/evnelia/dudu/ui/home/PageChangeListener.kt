/*
 * Keeps HomeRingFragment's currentPage equal to the pager's selected page, whether the change came
 * from a swipe or from setCurrentItem in the prev and next actions; the other callbacks do
 * nothing.
 */
package com.evnelia.dudu.ui.home

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val fragment: HomeRingFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        fragment.setCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }
}
