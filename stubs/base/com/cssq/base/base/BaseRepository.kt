// Stand-in for the maker's base library (com.cssq.base, not served): turns a backend answer into a Result.
package com.cssq.base.base

import com.cssq.base.net.BaseResponse
import com.cssq.base.net.Result
import com.cssq.base.util.LogUtil

open class BaseRepository {

    suspend fun <T> getResult(request: suspend () -> BaseResponse<T>): Result<T> {
        return try {
            val response = request()
            if (response.code == 200) Result.Success(response.data) else Result.Error(response.code, response.msg)
        } catch (e: Exception) {
            LogUtil.e(e)
            Result.Error(-1, "网络异常，请稍后重试")
        }
    }
}
