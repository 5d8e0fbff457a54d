package com.evnelia.dudu.ui.callvideo

import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.util.SetRingtoneUtil

class ShareVideoAction(
    private val firstBean: VideoBean,
    private val fragment: CallPreviewFragment
) : () -> Unit {
    override fun invoke() {
        SetRingtoneUtil.setRingtoneWithAd(1, firstBean.title, firstBean.id, firstBean.videoUrl, fragment.requireActivity() as AdBaseActivity<*, *>)
    }
}
