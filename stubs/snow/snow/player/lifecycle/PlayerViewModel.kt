// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player.lifecycle

import android.content.Context
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.PlayerClient
import snow.player.SleepTimer
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

/** The player's state and controls for one screen. Progress and duration are in seconds. */
class PlayerViewModel : ViewModel() {
    private lateinit var client: PlayerClient

    fun init(context: Context, playerClient: PlayerClient) {
        client = playerClient
    }

    fun getPlayerClient(): PlayerClient = client

    fun getPlayingMusicItem(): LiveData<MusicItem?> = client.playingMusicItem

    fun getPlaybackState(): LiveData<PlaybackState> = client.playbackState

    fun getPlayMode(): LiveData<PlayMode> = client.playMode

    fun getPlayProgress(): LiveData<Int> = client.playProgress

    fun getDuration(): LiveData<Int> = client.duration

    fun getTextPlayProgress(): LiveData<String> = Transformations.map(client.playProgress) { text(it) }

    fun getTextDuration(): LiveData<String> = Transformations.map(client.duration) { text(it) }

    fun isError(): LiveData<Boolean> = client.error

    fun getSleepTimerStarted(): LiveData<Boolean> = client.sleepTimerStarted

    /** The seconds left on the sleep timer. */
    fun getTextSleepTimerProgress(): LiveData<String> = Transformations.map(client.sleepTimerLeft) { ((it + 999) / 1000).toString() }

    fun setPlaylist(playlist: Playlist, position: Int, playOnPrepared: Boolean) = client.setPlaylist(playlist, position, playOnPrepared)

    fun playPause() = client.playPause()

    fun playPause(position: Int) = client.playPause(position)

    fun pause() = client.pause()

    fun skipToNext() = client.skipToNext()

    fun skipToPrevious() = client.skipToPrevious()

    fun setPlayMode(playMode: PlayMode) = client.setPlayMode(playMode)

    fun onStartTrackingTouch(seekBar: SeekBar) = client.startTracking()

    fun onStopTrackingTouch(seekBar: SeekBar) = client.seekTo(seekBar.progress)

    /**
     * The TimeoutAction is dropped, and the timer always pauses when it runs out; the library
     * carries out the action passed.
     */
    fun startSleepTimer(time: Long, action: SleepTimer.TimeoutAction) = client.startSleepTimer(time)

    fun cancelSleepTimer() = client.cancelSleepTimer()

    private fun text(seconds: Int) = "%02d:%02d".format(seconds / 60, seconds % 60)
}
