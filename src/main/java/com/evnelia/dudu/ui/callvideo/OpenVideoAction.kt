package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean

class OpenVideoAction(
    private val fragment: CallPreviewFragment,
    private val firstBean: VideoBean
) : () -> Unit {
    override fun invoke() {
        CallShowManager.applyCallShow(fragment.requireActivity(), firstBean.id, true)
    }
}
