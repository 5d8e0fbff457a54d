/*
 * Builds a new RingBellAdapter on each call, so it can serve as a lazy initializer.
 */
package com.evnelia.dudu.ui.play.dialog

import com.evnelia.dudu.ui.play.adapter.RingBellAdapter

internal object RingBillAdapterFactory : () -> RingBellAdapter {
    override fun invoke(): RingBellAdapter {
        return RingBellAdapter()
    }
}
