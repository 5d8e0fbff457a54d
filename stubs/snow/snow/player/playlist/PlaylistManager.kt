// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player.playlist

interface PlaylistManager {

    fun interface Callback {
        fun onFinished(playlist: Playlist)
    }
}
