/*
 * Banner "previous" callback, the mirror of NextBannerAction, stepping backwards through the
 * shared currentPage.
 */
package com.evnelia.dudu.ui.home

import unnamed.BackgroundBean

class PrevBannerAction(
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundBean>
) : () -> Unit {
    override fun invoke() {
        // With 3 banners, page 2 goes to 1, while page 0 wraps to item 2.
        if (fragment.getCurrentPage() > 0) {
            fragment.setCurrentPage(fragment.getCurrentPage() - 1)
            fragment.binding.viewpager.setCurrentItem(fragment.getCurrentPage())
        } else {
            fragment.binding.viewpager.setCurrentItem(list.size - 1)  // 如果已经是第一页，跳转到最后一页
        }
    }
}
