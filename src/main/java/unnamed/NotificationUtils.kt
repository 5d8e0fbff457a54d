package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** 来电秀服务的常驻通知 */
class NotificationUtils(private val context: Context) {
    private val channelId = "incoming_phone"

    fun getManager(): NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotification(title: String, text: String, intent: PendingIntent): Notification {
        // Channels exist only from API 26; on older versions the builder ignores the id. Calling
        // this again with the same id reuses that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager().createNotificationChannel(NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW))
        }
        // setOngoing keeps the user from swiping this notification away; low importance keeps it
        // silent.
        return NotificationCompat.Builder(context, channelId).setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(title).setContentText(text).setContentIntent(intent).setOngoing(true).build()
    }
}
