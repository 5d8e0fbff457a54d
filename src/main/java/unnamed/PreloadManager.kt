package unnamed

import android.content.Context
import com.cssq.base.util.LogUtil
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 视频预加载：列表里即将播放的视频在后台下载到应用缓存目录，下载完后从本地文件播放
 */
class PreloadManager private constructor(context: Context) {

    private val cacheDir = File(context.cacheDir, "video-cache")
    private val client = OkHttpClient()
    /**
     * A single thread runs downloads one at a time, in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Keyed by url, so each url has at most one task.
     */
    private val tasks = LinkedHashMap<String, PreloadTask>()

    /** 列表滑动时暂停预加载 */
    private var isStartPreload = true

    fun addPreloadTask(url: String, position: Int) {
        // An empty url or a finished file gets no task at all.
        if (url.isEmpty() || isCached(url)) return
        val task = PreloadTask(url, position)
        // put returns the task it replaces for this url, and that task is cancelled.
        tasks.put(url, task)?.cancel()
        // While paused, the task is only stored; resumePreload starts it later if it lies ahead.
        if (isStartPreload) task.executeOn(executor)
    }

    fun removePreloadTask(url: String) {
        tasks.remove(url)?.cancel()
    }

    /** 滑动中：取消当前位置滑动方向反面的任务 */
    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        isStartPreload = false
        for (task in tasks.values) {
            // With position 5 and a forward scroll, tasks at 0 to 5 are cancelled; a reverse
            // scroll cancels 5 and up.
            if (if (isReverseScroll) task.position >= position else task.position <= position) task.cancel()
        }
    }

    /** 停止滑动：继续预加载当前位置滑动方向上的任务 */
    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        isStartPreload = true
        for (task in tasks.values) {
            // With position 5 going forward, tasks at 6 and up restart; in reverse, tasks at 4 and
            // down. The task at the position itself is never restarted here.
            if (if (isReverseScroll) task.position < position else task.position > position) task.executeOn(executor)
        }
    }

    /** 已缓存完时返回本地文件路径，否则返回原地址 */
    fun getPlayUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        // A file exists only after a complete rename, so a partial download is never returned.
        return if (isCached(url)) getCachePath(url) else url
    }

    fun isCached(url: String): Boolean = File(getCachePath(url)).isFile

    fun getCachePath(url: String): String {
        // BigInteger drops leading zero digits, so a digest starting with byte 0x0f yields 31 hex
        // digits; the padding restores a fixed 32-character name.
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(url.toByteArray())).toString(16)
        return File(cacheDir, md5.padStart(32, '0')).absolutePath
    }

    private inner class PreloadTask(val url: String, val position: Int) : Runnable {
        /**
         * These flags are written by the caller's thread and read on the executor thread.
         */
        @Volatile private var running = false
        @Volatile private var cancelled = false
        @Volatile private var call: Call? = null

        fun executeOn(executor: ExecutorService) {
            // A task that is queued or running is not submitted twice. A cancelled one may be
            // resubmitted, and cancelled is cleared so that the new run goes ahead.
            if ((running && !cancelled) || isCached(url)) return
            running = true
            cancelled = false
            executor.execute(this)
        }

        fun cancel() {
            cancelled = true
            call?.cancel()
        }

        override fun run() {
            val file = File(getCachePath(url))
            val temp = File(file.path + ".download")
            try {
                // Covers a cancel made before the executor reached this task, and a file finished
                // by an earlier run.
                if (cancelled || file.isFile) return
                cacheDir.mkdirs()
                val newCall = client.newCall(Request.Builder().url(url).build())
                // Stored so that cancel() on another thread can abort the blocking execute.
                call = newCall
                newCall.execute().use { response ->
                    if (!response.isSuccessful) return
                    // Bytes go to the .download file, never straight to the cache name.
                    temp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
                // A cancel that arrives after the download completes still discards the copy.
                if (!cancelled) temp.renameTo(file)
            } catch (e: Exception) {
                LogUtil.d("PreloadManager", "预加载失败：$url $e")
            } finally {
                // After a rename this finds no file; after a failure or a cancel it removes the
                // partial one.
                temp.delete()
                call = null
                // Cleared last so that executeOn can submit this task again.
                running = false
            }
        }
    }

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                // Holds the application context, so the singleton never keeps an activity alive.
                instance ?: PreloadManager(context.applicationContext).also { instance = it }
            }
    }
}
