// Stand-in for the Aria download library (com.arialyy, not served): the members the app calls; it downloads with OkHttp.
package com.arialyy.aria.core.scheduler

/**
 * Hands a registered object's download events on. Aria finds the listener of an object of class X as the class
 * named X + "DownloadListenerProxy".
 */
abstract class AptNormalTaskListener<T> {
    abstract fun setListener(target: Any)
    abstract fun onTaskCancel(task: T)
    abstract fun onTaskComplete(task: T)
    abstract fun onTaskFail(task: T, e: Exception)
    abstract fun onTaskRunning(task: T)
    abstract fun onTaskStop(task: T)
}
