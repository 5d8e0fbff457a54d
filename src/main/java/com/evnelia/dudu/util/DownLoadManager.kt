/*
 * Wraps the Aria download library. download starts a file download and keeps the caller's
 * DownloadCallback in a map keyed by the target file path, and Aria's task events look that path
 * up to report the outcome. init must run first, since it initialises Aria, registers this object
 * for the annotated events and clears old files from the download folder. Each terminal event
 * removes the callback, so one callback hears at most one result.
 */
package com.evnelia.dudu.util

import android.content.Context
import android.text.TextUtils
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.cssq.base.util.LogUtil
import com.cssq.base.util.Utils
import com.didichuxing.doraemonkit.util.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DownLoadManager {

    private const val TAG: String = "lyl-tag"
    /**
     * Keyed by file.path. A second download to the same path replaces the earlier callback, which
     * then never hears a result.
     */
    private val callbacks = HashMap<String, DownloadCallback>()

    //当前下载的文件地址
    private var currentPath: String = ""

    /**
     * 下载文件
     */
    fun download(
        ariaObj: Any,
        taskUrl: String,
        fileName: String,
        fileDir: String,
        downloadCallback: DownloadCallback
    ): Long {
        // Returns -1 for an empty URL and 0 when a non-empty file already exists (after
        // onFileExists). Otherwise it returns whatever Aria's create() returns.
        if (TextUtils.isEmpty(taskUrl)) {
            LogUtil.d("lyl-tag:TextUtils.isEmpty($taskUrl)")
            return -1
        }
        FileUtils.createOrExistsDir(fileDir)
        val file = File(fileDir, fileName)
        // A zero-length file counts as absent, so an empty file at this path is downloaded over
        // instead of being reported as existing.
        if (file.exists() && file.length() > 0) {
            downloadCallback.onFileExists(file.absolutePath, taskUrl)
            LogUtil.d("lyl-tag:file.exists() && file.length(),${file.absolutePath}")
            return 0
        }
        // A failure to create the file is only logged, and the download still starts.
        if (!file.exists()) {
            kotlin.runCatching {
                file.createNewFile()
            }.onFailure {
                LogUtil.d("lyl-tag:onFailure")
                LogUtil.e(it)
            }
        }
        LogUtil.d(TAG, "开始下载：$taskUrl")
        // The callback is stored before create() so it is in place by the time Aria reports on
        // this path.
        callbacks[file.path] = downloadCallback

        return Aria.download(ariaObj)
            .load(taskUrl)
            .setFilePath(file.path)
            .ignoreFilePathOccupy()
            .create()
    }


    fun init(context: Context) {
        Aria.init(context)
        Aria.download(this).register()
        val diskCacheFile: File? = context.externalCacheDir
        val cacheDir: File? = Utils.getApp().getExternalFilesDir("/download/")
        FileUtils.createOrExistsDir(cacheDir)
        // 在 IO 线程中清空下载目录下的文件
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only entries that are files are deleted, so folders stay in place.
                val filelist = FileUtils.listFilesInDir(cacheDir, true)
                if (filelist != null && filelist.size > 0) {
                    for (item in filelist) {
                        if (item.isFile) {
                            item.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 任务被取消
     */
    @Download.onTaskCancel
    fun onTaskCancelled(task: DownloadTask?) {
        if (task != null) {
            LogUtil.d(TAG, "任务被取消!")
            // A cancel removes the callback and calls its cancel method.
            callbacks.remove(task.filePath)?.cancel()
        }
    }

    /**
     * 任务下载完成回调
     */
    @Download.onTaskComplete
    fun onTaskCompleted(task: DownloadTask?) {
        task?.let {
            LogUtil.d(TAG, "下载${it.key} 成功!,文件路径：${it.filePath}")
            callbacks.remove(it.filePath)?.onSuccess(path = it.filePath, key = it.key)
        }
    }

    /**
     * 任务下载失败回调
     */
    @Download.onTaskFail
    fun onTaskFailed(task: DownloadTask?) {
        task?.let {
            LogUtil.d(TAG, "下载${it.key} 失败!")
            callbacks.remove(it.filePath)?.onFailure(path = it.filePath, key = it.key)
        }
    }

    /**
     * 任务下载中回调
     */
    @Download.onTaskRunning
    fun onTaskRunning(task: DownloadTask?) {

        task?.key?.apply {
            // Progress is only logged, and callers get no progress callback.
            LogUtil.d(TAG, "下在下载：${this}   进度：${task.percent}")
        }
    }

    /**
     * 任务已经停止下载回调
     */
    @Download.onTaskStop
    fun onTaskStopped(task: DownloadTask?) {
        task?.let {
            LogUtil.d(TAG, "任务停止!")
            // A stop is reported to the caller as onFailure, the same as a failed download.
            callbacks.remove(task.filePath)?.onFailure(path = task.filePath, key = task.key)
        }
    }


    /**
     * Each registered download calls at most one of onSuccess, onFailure or cancel. onFileExists
     * is called instead when the file is already present, and download then returns without
     * registering.
     */
    interface DownloadCallback {
        /**
         * @param path 文件地址
         * @param key 下载id
         */
        fun onSuccess(path: String, key: String)
        fun onFailure(path: String, key: String)
        fun onFileExists(path: String, key: String)
        fun cancel()
    }

}
