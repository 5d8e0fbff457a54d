/*
 * Banner "next" callback that steps the pager forward using the fragment's shared currentPage.
 */
package com.evnelia.dudu.ui.home

import unnamed.BackgroundBean

class NextBannerAction(
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundBean>
) : () -> Unit {
    override fun invoke() {
        // With 3 banners, page 1 goes to 2, while page 2 fails this check and wraps;
        // PageChangeListener then records the new index.
        if (fragment.getCurrentPage() < list.size - 1) {
            fragment.setCurrentPage(fragment.getCurrentPage() + 1)
            fragment.binding.viewpager.setCurrentItem(fragment.getCurrentPage())
        } else {
            fragment.binding.viewpager.setCurrentItem(0)  // 如果已经是最后一页，返回到第一页
        }
    }
}
