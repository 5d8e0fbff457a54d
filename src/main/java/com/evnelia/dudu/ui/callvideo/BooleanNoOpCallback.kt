/*
 * A Boolean callback that ignores its argument, for callers needing no result.
 */
package com.evnelia.dudu.ui.callvideo

/**
 * 空操作回调：回调一个 Boolean 值但不做任何处理。
 */
internal object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
