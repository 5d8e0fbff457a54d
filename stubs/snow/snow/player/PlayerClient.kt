// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import snow.player.playlist.PlaylistManager

/**
 * The player of one player service: its playlist, MediaPlayer and state. All clients of one service share it.
 * The service is started when playback starts, so that the system keeps the app playing in the background.
 */
class PlayerClient private constructor(private val context: Context, private val serviceClass: Class<out PlayerService>) {

    internal val playingMusicItem = MutableLiveData<MusicItem?>()
    internal val playbackState = MutableLiveData(PlaybackState.NONE)
    internal val playMode = MutableLiveData(PlayMode.PLAYLIST_LOOP)
    internal val playProgress = MutableLiveData(0)
    internal val duration = MutableLiveData(0)
    internal val error = MutableLiveData(false)
    internal val sleepTimerStarted = MutableLiveData(false)
    internal val sleepTimerLeft = MutableLiveData(0L)

    private var playlist = Playlist(emptyList())
    private var position = 0
    private val player = MediaPlayer()
    private var prepared = false
    private var playOnPrepared = false
    private var tracking = false
    private var sleepTimerEnd = 0L
    private val handler = Handler(Looper.getMainLooper())

    private val progressTicker = object : Runnable {
        override fun run() {
            if (prepared && !tracking) playProgress.value = player.currentPosition / 1000
            if (playbackState.value == PlaybackState.PLAYING) handler.postDelayed(this, 1000)
        }
    }

    private val sleepTicker = object : Runnable {
        override fun run() {
            val left = sleepTimerEnd - SystemClock.elapsedRealtime()
            if (left <= 0) {
                cancelSleepTimer()
                pause()
            } else {
                sleepTimerLeft.value = left
                handler.postDelayed(this, minOf(left, 1000))
            }
        }
    }

    init {
        player.setOnPreparedListener {
            prepared = true
            duration.value = it.duration / 1000
            if (playOnPrepared) start() else playbackState.value = PlaybackState.PAUSED
        }
        player.setOnCompletionListener {
            when (playMode.value) {
                PlayMode.LOOP -> {
                    player.seekTo(0)
                    start()
                }
                else -> skipToNext()
            }
        }
        player.setOnErrorListener { _, _, _ ->
            prepared = false
            playbackState.value = PlaybackState.ERROR
            error.value = true
            true
        }
    }

    fun getPlaylist(callback: PlaylistManager.Callback) {
        callback.onFinished(playlist)
    }

    internal fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) {
        this.playlist = playlist
        skipTo(position, play)
    }

    internal fun playPause() {
        when {
            playbackState.value == PlaybackState.PLAYING -> pause()
            prepared -> start()
            else -> skipTo(position, true)
        }
    }

    internal fun playPause(position: Int) {
        if (position == this.position && prepared) playPause() else skipTo(position, true)
    }

    internal fun pause() {
        if (playbackState.value == PlaybackState.PLAYING) {
            player.pause()
            playbackState.value = PlaybackState.PAUSED
        }
    }

    internal fun skipToNext() {
        val size = playlist.allMusicItem.size
        if (size == 0) return
        skipTo(if (playMode.value == PlayMode.SHUFFLE && size > 1) (position + 1 + (0 until size - 1).random()) % size else (position + 1) % size, true)
    }

    internal fun skipToPrevious() {
        val size = playlist.allMusicItem.size
        if (size == 0) return
        skipTo((position - 1 + size) % size, true)
    }

    internal fun setPlayMode(mode: PlayMode) {
        playMode.value = mode
    }

    internal fun startTracking() {
        tracking = true
    }

    /** Ends a drag of the progress bar at [seconds]. */
    internal fun seekTo(seconds: Int) {
        tracking = false
        if (prepared) player.seekTo(seconds * 1000)
        playProgress.value = seconds
    }

    internal fun startSleepTimer(time: Long) {
        handler.removeCallbacks(sleepTicker)
        sleepTimerEnd = SystemClock.elapsedRealtime() + time
        sleepTimerLeft.value = time
        sleepTimerStarted.value = true
        handler.postDelayed(sleepTicker, minOf(time, 1000))
    }

    internal fun cancelSleepTimer() {
        handler.removeCallbacks(sleepTicker)
        sleepTimerStarted.value = false
        sleepTimerLeft.value = 0
    }

    private fun skipTo(position: Int, play: Boolean) {
        val item = playlist.allMusicItem.getOrNull(position) ?: return
        this.position = position
        playOnPrepared = play
        prepared = false
        error.value = false
        playingMusicItem.value = item
        playProgress.value = 0
        duration.value = item.duration
        player.reset()
        try {
            player.setDataSource(item.uri)
            player.prepareAsync()
        } catch (e: Exception) {
            playbackState.value = PlaybackState.ERROR
            error.value = true
        }
    }

    private fun start() {
        player.start()
        playbackState.value = PlaybackState.PLAYING
        context.startService(Intent(context, serviceClass))
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
    }

    companion object {
        /**
         * Clients are cached by application context and service class, so every newInstance call
         * for one service returns the same player. The library's newInstance builds a new client
         * each time, and that client then connects to the service that holds the player.
         */
        private val players = HashMap<Pair<Context, Class<*>>, PlayerClient>()

        /** A client of the player that [serviceClass] keeps running. */
        fun newInstance(context: Context, serviceClass: Class<out PlayerService>): PlayerClient =
            players.getOrPut(context.applicationContext to serviceClass) { PlayerClient(context.applicationContext, serviceClass) }
    }
}
