// Stand-in for the Aria download library (com.arialyy, not served): the members the app calls; it downloads with OkHttp.
package com.arialyy.aria.core.task

/** One download: its address (key), the file it writes and how far it is. */
class DownloadTask(val key: String, val filePath: String) {
    var percent = 0
        internal set
}
