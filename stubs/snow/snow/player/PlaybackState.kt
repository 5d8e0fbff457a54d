// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player

enum class PlaybackState {
    NONE, PLAYING, PAUSED, STOPPED, ERROR
}
