/*
 * When invoked, passes the host activity, the captured video's id and true to CrbtHelper.setCrbt.
 */
package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean
import unnamed.CrbtHelper

class SetVideoCrbtAction(
    private val fragment: CallPreviewFragment,
    private val currentVideo: VideoBean
) : () -> Unit {
    override fun invoke() {
        CrbtHelper.setCrbt(fragment.requireActivity(), currentVideo.id, true)
    }
}
