// Stand-in for the maker's base library (com.cssq.base, not served): the running Application.
package com.cssq.base.util

import android.annotation.SuppressLint
import android.app.Application

@SuppressLint("PrivateApi")
object Utils {

    @JvmStatic
    fun getApp(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
