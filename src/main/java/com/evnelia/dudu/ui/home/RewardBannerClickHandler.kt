package com.evnelia.dudu.ui.home

import android.widget.ImageView
import com.cssq.base.base.AdBaseActivity
import unnamed.BackgroundItem

class RewardBannerClickHandler(
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundItem>
) {
    fun showRewardThenShare(v: ImageView, index: Int) {
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        activity.startRewardVideoAD(
            rewardVerifyCallback = ShareBannerAction(v, fragment, list, index)
        )
    }
}
