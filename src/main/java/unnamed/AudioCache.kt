package unnamed

import com.cssq.base.util.Utils
import java.io.File

/** 下载的铃声存放目录 */
object AudioCache {

    fun dir(): File = Utils.getApp().getExternalFilesDir("/audio/")!!
}
