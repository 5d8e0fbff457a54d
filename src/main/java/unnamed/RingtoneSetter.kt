package unnamed

import android.media.RingtoneManager
import android.net.Uri
import com.cssq.base.util.Utils
import java.io.File

/** 把音频文件设为系统铃声：1 来电铃声 2 通知提示音 3 闹铃铃声 */
object RingtoneSetter {

    fun setRingtone(file: File, type: Int) {
        val ringtoneType = when (type) {
            2 -> RingtoneManager.TYPE_NOTIFICATION
            3 -> RingtoneManager.TYPE_ALARM
            else -> RingtoneManager.TYPE_RINGTONE
        }
        RingtoneManager.setActualDefaultRingtoneUri(Utils.getApp(), ringtoneType, Uri.fromFile(file))
    }
}
