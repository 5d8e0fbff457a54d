/*
 * Shows a two-item list dialog. Item 0 runs onRingtone and the other item runs onVideoCrbt;
 * dismissing the dialog without a choice runs neither.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** 视频“设铃声”：选设为来电铃声（视频的声音）或设为视频彩铃 */
object CallShowHelper {

    fun setRingtone(activity: Activity, onRingtone: () -> Unit, onVideoCrbt: () -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf("设为来电铃声", "设为视频彩铃")) { _, which -> if (which == 0) onRingtone() else onVideoCrbt() }
            .show()
    }
}
