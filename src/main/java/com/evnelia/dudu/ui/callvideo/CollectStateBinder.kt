/*
 * Shows a video's collect state on the label and the like button, and wires the button to request
 * the opposite state through the view model.
 */
package com.evnelia.dudu.ui.callvideo

import android.widget.TextView
import com.like.LikeButton
import com.evnelia.dudu.repository.bean.VideoDetailBean

class CollectStateBinder(
    private val collectText: TextView,
    private val likeButton: LikeButton,
    private val fragment: CallPreviewFragment,
    private val id: String
) : (VideoDetailBean) -> Unit {
    override fun invoke(data: VideoDetailBean) {
        // Any nonzero is_collect counts as collected, for both the label and the button.
        if (data.is_collect != 0) {
            collectText.text = "已收藏"
        } else {
            collectText.text = "收藏"
        }
        likeButton.isLiked = data.is_collect != 0
        // Toggle the collect state on the server, then refresh the button and label
        likeButton.setOnClickListener {
            // Sends the negation of the button's current state; CollectResultCallback then applies
            // the outcome.
            fragment.mViewModel.doRingCollectRing(
                fragment.requireActivity(),
                id,
                !likeButton.isLiked,
                CollectResultCallback(likeButton, fragment, id, collectText)
            )
        }
    }
}
