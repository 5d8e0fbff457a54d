package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 选择page
 */
@Keep
class PageSelectEvent (
    val page : Int
)
