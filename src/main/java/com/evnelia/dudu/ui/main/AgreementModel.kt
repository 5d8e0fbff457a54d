/*
 * Holds one row's icon source and text for AgreementAdapter.
 */
package com.evnelia.dudu.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(
    val icon: Any, // 图片地址
    val content: String // 显示文字
)
