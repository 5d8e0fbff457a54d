// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player.playlist

import snow.player.audio.MusicItem

class Playlist(val allMusicItem: List<MusicItem>) {

    class Builder {
        private val items = mutableListOf<MusicItem>()

        fun append(item: MusicItem) = apply { items.add(item) }

        fun build() = Playlist(items.toList())
    }
}
