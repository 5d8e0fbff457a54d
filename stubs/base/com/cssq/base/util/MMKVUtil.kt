// Stand-in for the maker's base library (com.cssq.base, not served). The real one keeps values in MMKV, whose
// native library does not load here; this one keeps them in SharedPreferences.
package com.cssq.base.util

import android.content.Context
import android.content.SharedPreferences

object MMKVUtil {

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun save(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        val value = prefs.all[key]
        return if (value != null && defaultValue != null && defaultValue!!::class.javaObjectType.isInstance(value)) value as T else defaultValue
    }

    fun delete(key: String) {
        prefs.edit().remove(key).apply()
    }
}
