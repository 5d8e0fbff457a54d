/*
 * Applies a collect or uncollect to one video: it updates the bean's collect flag and count
 * string, then writes the new count into the tv_like_num view of the adapter item at the stored
 * position.
 */
package com.evnelia.dudu.ui.play.fragment

import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.repository.bean.VideoBean

internal class VideoFragmentCollectCallback(
    private val bean: VideoBean,
    private val fragment: VideoFragment,
    private val position: Int
) : Function1<Boolean, Unit> {

    /**
     * Lets this object be passed wherever a (Boolean) -> Unit callback is expected.
     */
    override fun invoke(collected: Boolean) {
        onCollectChanged(collected)
    }

    fun onCollectChanged(collected: Boolean) {
        if (collected) {
            bean.isCollect = "1"
            // A null or non-numeric count is read as 0, so collecting "abc" gives "1".
            var count = bean.collectCount?.let {
                it.toIntOrNull()?:0
            }?:0
            count++
            bean.collectCount = count.toString()
            (fragment.tikTokAdapter.getViewByPosition(position, R.id.tv_like_num) as TextView).setText(count.toString())
        }else{
            bean.isCollect = "0"
            var count = bean.collectCount?.let {
                it.toIntOrNull()?:0
            }?:0
            // Uncollecting at "0" gives -1 here, which the next check resets to 0.
            count--
            // the shown count never drops below zero
            if (count < 0) count = 0
            bean.collectCount = count.toString()
            (fragment.tikTokAdapter.getViewByPosition(position, R.id.tv_like_num) as TextView).setText(count.toString())
        }
    }
}
