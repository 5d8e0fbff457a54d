// Stand-in for the maker's base library (com.cssq.base, not served): toasts on the main thread.
package com.cssq.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {

    fun showShort(msg: String) {
        show(msg, Toast.LENGTH_SHORT)
    }

    fun showLong(msg: String) {
        show(msg, Toast.LENGTH_LONG)
    }

    private fun show(msg: String, duration: Int) {
        val app = Utils.getApp()
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, msg, duration).show() }
    }
}
