/*
 * Lists songs found on the device, showing each song's title, singer and duration in seconds.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemLocalRingBinding
import com.evnelia.dudu.repository.bean.Song

class LocalRingAdapter : BaseQuickAdapter<Song, BaseDataBindingHolder<ItemLocalRingBinding>>(R.layout.item_local_ring) {
    override fun convert(holder: BaseDataBindingHolder<ItemLocalRingBinding>,item: Song) {
        // Tags the row with its bound layout position.
        holder.itemView.tag = holder.layoutPosition
        holder.dataBinding?.apply {
            titleText.text = item.song
            // toString also turns a null singer into the text "null".
            singerText.text = item.singer.toString()
            // Divides the stored duration by 1000 and adds "秒", so the stored value is treated as
            // milliseconds.
            durationText.text = (item.duration / 1000).toString() + "秒"
        }
    }
}
