/*
 * Click handler for a banner image that shows a reward video before sharing.
 */
package com.evnelia.dudu.ui.home

import android.widget.ImageView
import com.cssq.base.base.AdBaseActivity
import unnamed.BackgroundBean

class RewardBannerClickHandler(
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundBean>
) {
    fun showRewardThenShare(v: ImageView, index: Int) {
        // The host must be an AdBaseActivity; the share action is passed as onReward, which ties
        // the card to the reward callback rather than to the click.
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        activity.startRewardVideoAD(
            onReward = ShareBannerAction(v, fragment, list, index)
        )
    }
}
