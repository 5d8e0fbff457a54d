/*
 * Suspend callback that reacts to any call by showing one fixed long toast.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.CoroutineScope

class WallpaperPostDataNetworkError : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showLong("网络请求失败！")
    }
}
