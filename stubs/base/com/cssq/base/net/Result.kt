// Stand-in for the maker's base library (com.cssq.base, not served): the outcome of one backend call.
package com.cssq.base.net

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val code: Int, val msg: String) : Result<Nothing>()
}
