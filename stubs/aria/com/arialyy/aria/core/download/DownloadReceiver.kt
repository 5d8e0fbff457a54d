// Stand-in for the Aria download library (com.arialyy, not served): the members the app calls; it downloads with OkHttp.
package com.arialyy.aria.core.download

import android.os.Handler
import android.os.Looper
import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads for one object; events go to every registered object's listener. */
class DownloadReceiver(private val target: Any) {

    /** Sends this object's download events to its listener proxy. */
    @Suppress("UNCHECKED_CAST")
    fun register() {
        val proxy = Class.forName(target.javaClass.name + "DownloadListenerProxy").getDeclaredConstructor().newInstance()
            as AptNormalTaskListener<DownloadTask>
        proxy.setListener(target)
        // In this stub a registered object stays in the map for good, since nothing here removes
        // it, unlike Aria, where unRegister stops an object's events.
        listeners[target] = proxy
    }

    fun load(url: String) = HttpBuilderTarget(url)

    class HttpBuilderTarget(private val url: String) {
        private var filePath = ""

        fun setFilePath(path: String) = apply { filePath = path }

        /** The file may already exist: it is written over. */
        fun ignoreFilePathOccupy() = this

        /** Starts the download and returns its id. */
        fun create(): Long {
            val task = DownloadTask(url, filePath)
            Thread {
                try {
                    // This stub fetches the whole file from byte 0 with no Range header, so an
                    // interrupted download starts over, unlike Aria, which resumes a download from
                    // where it stopped.
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IllegalStateException("HTTP " + response.code)
                        val body = response.body!!
                        val total = body.contentLength()
                        var done = 0L
                        File(filePath).outputStream().use { out ->
                            val input = body.byteStream()
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                out.write(buffer, 0, read)
                                done += read
                                if (total > 0) task.percent = (done * 100 / total).toInt()
                                dispatch { it.onTaskRunning(task) }
                            }
                        }
                    }
                    task.percent = 100
                    dispatch { it.onTaskComplete(task) }
                } catch (e: Exception) {
                    dispatch { it.onTaskFail(task, e) }
                }
            }.start()
            return ids.incrementAndGet()
        }
    }

    companion object {
        private val client = OkHttpClient()
        private val ids = AtomicLong()
        private val listeners = LinkedHashMap<Any, AptNormalTaskListener<DownloadTask>>()
        private val main = Handler(Looper.getMainLooper())

        private fun dispatch(event: (AptNormalTaskListener<DownloadTask>) -> Unit) {
            main.post { listeners.values.toList().forEach(event) }
        }
    }
}
