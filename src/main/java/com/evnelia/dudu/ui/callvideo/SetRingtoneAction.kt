/*
 * Sets the captured video as a ringtone through SetRingtoneUtil, using its title, id and URL. The
 * host activity must be an AdBaseActivity, or the cast throws.
 */
package com.evnelia.dudu.ui.callvideo

import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.util.SetRingtoneUtil

class SetRingtoneAction(
    private val currentVideo: VideoBean,
    private val fragment: CallPreviewFragment
) : () -> Unit {
    override fun invoke() {
        SetRingtoneUtil.setRingtoneWithAd(1, currentVideo.title, currentVideo.id, currentVideo.videoUrl, fragment.requireActivity() as AdBaseActivity<*, *>)
    }
}
