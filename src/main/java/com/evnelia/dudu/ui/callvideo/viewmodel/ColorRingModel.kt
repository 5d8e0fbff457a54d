/*
 * Pairs a display name with a color ring tab item bean.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import androidx.annotation.Keep
import com.evnelia.dudu.repository.bean.ColorRingTabItemBean

@Keep
data class ColorRingModel(
    val name: String,
    val data: ColorRingTabItemBean
)
