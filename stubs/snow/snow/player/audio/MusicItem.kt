// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player.audio

/** One playable item; duration in seconds as the app's data gives it. */
class MusicItem(
    val musicId: String,
    val title: String,
    val artist: String,
    val album: String,
    val uri: String,
    val iconUri: String,
    val duration: Int,
    val playCount: Int
) {

    class Builder {
        private var musicId = ""
        private var title = ""
        private var artist = ""
        private var album = ""
        private var uri = ""
        private var iconUri = ""
        private var duration = 0
        private var playCount = 0

        fun setMusicId(musicId: String) = apply { this.musicId = musicId }
        fun setTitle(title: String) = apply { this.title = title }
        fun setArtist(artist: String) = apply { this.artist = artist }
        fun setAlbum(album: String) = apply { this.album = album }
        fun setUri(uri: String) = apply { this.uri = uri }
        fun setIconUri(iconUri: String) = apply { this.iconUri = iconUri }
        fun setDuration(duration: Int) = apply { this.duration = duration }
        fun setPlayCount(playCount: Int) = apply { this.playCount = playCount }

        /** The duration is taken from the media once it is prepared. */
        fun autoDuration() = apply { this.duration = 0 }

        fun build() = MusicItem(musicId, title, artist, album, uri, iconUri, duration, playCount)
    }
}
