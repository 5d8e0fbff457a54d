// Stand-in for the maker's base library (com.cssq.base, not served): logging through android.util.Log.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "dudu"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
