// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player

interface SleepTimer {

    /** What happens when the sleep timer runs out. */
    enum class TimeoutAction {
        PAUSE
    }
}
