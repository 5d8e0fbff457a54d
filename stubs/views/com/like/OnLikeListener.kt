// Stand-in for the LikeButton library (com.like, not served): the listener LikeButton reports its toggles to.
package com.like

interface OnLikeListener {
    /** The button was switched to liked by a click. */
    fun liked(likeButton: LikeButton)

    /** The button was switched back to unliked by a click. */
    fun unLiked(likeButton: LikeButton)
}
