/*
 * Extensions that each return the receiver, so onSuccess and onFailure can be chained; only the
 * one matching the Result's type acts.
 */
package unnamed

import com.cssq.base.net.Result
import com.cssq.base.util.ToastUtil

/** 请求成功时处理数据 */
inline fun <T> Result<T>.onSuccess(onSuccess: T.(T) -> Unit): Result<T> {
    if (this is Result.Success) data.onSuccess(data)
    return this
}

/** 请求失败时提示错误信息，再执行 block */
inline fun <T> Result<T>.onFailure(block: () -> Unit = {}): Result<T> {
    if (this is Result.Error) {
        // The error message is shown as a long toast before block runs.
        ToastUtil.showLong(msg)
        block()
    }
    return this
}
