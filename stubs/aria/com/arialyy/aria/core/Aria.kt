// Stand-in for the Aria download library (com.arialyy, not served): the members the app calls; it downloads with OkHttp.
package com.arialyy.aria.core

import android.content.Context
import com.arialyy.aria.core.download.DownloadReceiver

object Aria {

    fun init(context: Context) {
    }

    fun download(obj: Any) = DownloadReceiver(obj)
}
