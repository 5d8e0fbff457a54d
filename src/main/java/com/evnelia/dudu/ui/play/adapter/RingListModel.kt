/*
 * Wraps a MusicItem with a mutable select flag that RingListAdapter reads.
 */
package com.evnelia.dudu.ui.play.adapter

import androidx.annotation.Keep

import snow.player.audio.MusicItem

@Keep
data class RingListModel(
    val musicItem: MusicItem,
    var select: Boolean,
)
