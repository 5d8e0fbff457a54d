/*
 * Downloads an image with OkHttp on a new plain thread and passes the response stream to
 * WallpaperManager. It sets the home screen or both the home and lock screens, then reports to the
 * caller on the main thread. getFileName only strips a URL to its bare file name:
 * ".../a/b.jpg?x=1" becomes "b".
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request

/** 静态壁纸设到哪里 */
enum class WallpaperType { DesktopWallpaper, DesktopAndLockWallpaper }

object WallpaperHelper {

    private val client = OkHttpClient()

    /** 地址里的文件名（不带扩展名），下载时用作本地文件名 */
    fun getFileName(url: String): String = url.substringAfterLast('/').substringBefore('?').substringBeforeLast('.')

    /** 下载图片并交给 WallpaperManager；在主线程回调，成功为空串，失败为原因 */
    fun setWallpaper(activity: Activity, url: String, type: WallpaperType, onResult: (String) -> Unit) {
        // FLAG_SYSTEM targets the home screen, and OR-ing in FLAG_LOCK also sets the lock screen.
        val which = if (type == WallpaperType.DesktopWallpaper) WallpaperManager.FLAG_SYSTEM
        else WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        Thread {
            val error = runCatching {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "图片下载失败" }
                    WallpaperManager.getInstance(activity).setStream(response.body!!.byteStream(), null, true, which)
                }
                ""
            }.getOrElse { it.message ?: "壁纸设置失败" }
            // Posting to the main looper makes onResult run where the caller may touch views.
            Handler(Looper.getMainLooper()).post { onResult(error) }
        }.start()
    }
}
