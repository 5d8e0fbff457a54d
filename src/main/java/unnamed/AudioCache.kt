package unnamed

import com.cssq.base.util.Utils
import java.io.File

/** 下载文件的存放目录 */
object AudioCache {

    /** 铃声 */
    fun dir(): File = Utils.getApp().getExternalFilesDir("/ring/")!!

    /** 来电秀视频 */
    fun videoDir(): File = Utils.getApp().getExternalFilesDir("/video/")!!

    /** 动态壁纸视频（VideoWallpaperService 从这里读 live_wallpaper） */
    fun wallpaperDir(): File = Utils.getApp().getExternalFilesDir("/wallpaper/")!!
}
