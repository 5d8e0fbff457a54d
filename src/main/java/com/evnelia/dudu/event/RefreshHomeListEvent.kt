/*
 * Event class holding one integer type for a home list refresh.
 */
package com.evnelia.dudu.event

import androidx.annotation.Keep

@Keep
class RefreshHomeListEvent (
    val type : Int
)
