/*
 * When invoked, opens the call-show setting screen for the captured video through the fragment.
 */
package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean

class SetCallShowAction(
    private val fragment: CallPreviewFragment,
    private val currentVideo: VideoBean
) : () -> Unit {
    override fun invoke() {
        fragment.openCallShowSetting(currentVideo)
    }
}
