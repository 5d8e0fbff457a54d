package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean

class SetVideoRingtoneAction(
    private val fragment: CallPreviewFragment,
    private val firstBean: VideoBean
) : () -> Unit {
    override fun invoke() {
        fragment.startWallpaperActivity(firstBean)
    }
}
