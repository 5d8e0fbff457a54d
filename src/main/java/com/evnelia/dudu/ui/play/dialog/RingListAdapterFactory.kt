/*
 * Builds a new RingListAdapter on each call; RingListDialog uses it for its lazy adapter.
 */
package com.evnelia.dudu.ui.play.dialog

import com.evnelia.dudu.ui.play.adapter.RingListAdapter

internal object RingListAdapterFactory : () -> RingListAdapter {
    override fun invoke(): RingListAdapter {
        return RingListAdapter()
    }
}
