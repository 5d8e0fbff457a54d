// Stand-in for the maker's base library (com.cssq.base, not served): the backend's answer envelope.
package com.cssq.base.net

import androidx.annotation.Keep

@Keep
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
)
