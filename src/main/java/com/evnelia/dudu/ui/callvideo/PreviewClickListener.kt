/*
 * Opens CallPreviewActivity at the tapped index over a copy of the given video list.
 */
package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.repository.bean.VideoBean

internal class PreviewClickListener(
    private val fragment: CallVideoVpFragment,
    private val list: List<VideoBean>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        CallPreviewActivity.start(fragment.requireContext(), index, ArrayList(list))
    }
}
