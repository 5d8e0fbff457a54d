/*
 * Asks the media scanner, by broadcast, to index one file path so it appears in gallery and media
 * apps.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object MediaSaver {

    /** 通知媒体库收录下载的文件，相册里就能看到 */
    fun save(context: Context, path: String) {
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
    }
}
