/*
 * Applies a collect result: it marks the like button, then has the fragment reload the like status
 * for this id into the label and button.
 */
package com.evnelia.dudu.ui.callvideo

import android.widget.TextView
import com.like.LikeButton

class CollectResultCallback(
    private val likeButton: LikeButton,
    private val fragment: CallPreviewFragment,
    private val id: String,
    private val collectText: TextView
) : (Boolean) -> Unit {
    override fun invoke(isCollect: Boolean) {
        likeButton.isLiked = isCollect
        fragment.loadLikeStatus(id, collectText, likeButton)
    }
}
