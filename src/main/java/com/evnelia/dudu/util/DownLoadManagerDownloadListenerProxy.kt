/*
 * Adapts Aria's task listener interface to DownLoadManager, forwarding each task event to the
 * matching annotated method there. setListener must receive the DownLoadManager before any event
 * arrives, since every forward dereferences obj with !!.
 */
package com.evnelia.dudu.util

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class DownLoadManagerDownloadListenerProxy : AptNormalTaskListener<DownloadTask>() {
    private var obj: DownLoadManager? = null
    override fun setListener(target: Any) {
        obj = target as DownLoadManager
    }

    override fun onTaskCancel(task: DownloadTask) {
        obj!!.onTaskCancelled(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj!!.onTaskCompleted(task)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception) {
        // The exception is not passed on, and onTaskFailed gets only the task.
        obj!!.onTaskFailed(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj!!.onTaskRunning(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        obj!!.onTaskStopped(task)
    }
}
