package com.evnelia.dudu.ui.home

import android.widget.ImageView
import com.cssq.base.base.AdBaseActivity
import unnamed.BackgroundBean as BackgroundItem

class RewardBannerClickHandler(
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundItem>
) {
    fun showRewardThenShare(v: ImageView, index: Int) {
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        activity.startRewardVideoAD(
            onReward = ShareBannerAction(v, fragment, list, index)
        )
    }
}
