package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean
import unnamed.CrbtHelper

class OpenVideoAction(
    private val fragment: CallPreviewFragment,
    private val firstBean: VideoBean
) : () -> Unit {
    override fun invoke() {
        CrbtHelper.setCrbt(fragment.requireActivity(), firstBean.id, true)
    }
}
