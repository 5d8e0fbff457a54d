// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that keeps the app playing in the background: PlayerClient starts it when playback starts and
 * stops it when playback stops. The player itself lives in PlayerClient's engine, in this process.
 */
open class PlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
