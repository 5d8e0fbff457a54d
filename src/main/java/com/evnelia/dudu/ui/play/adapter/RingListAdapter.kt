/*
 * Fills item_ring_list rows from RingListModel entries with a 1-based rank and the wrapped music
 * item's cover, title, artist, duration and play count. The select flag decides whether the
 * visualizer is shown.
 */
package com.evnelia.dudu.ui.play.adapter

import android.annotation.SuppressLint

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemRingListBinding

import unnamed.invisible
import unnamed.toColor
import unnamed.show

@SuppressLint("SetTextI18n")
class RingListAdapter : BaseQuickAdapter<RingListModel, BaseDataBindingHolder<ItemRingListBinding>>(R.layout.item_ring_list, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemRingListBinding>, item: RingListModel) {
        holder.dataBinding?.apply {
            val music = item.musicItem
            // layoutPosition is 0-based, so the first row reads "1", and the numbers only change
            // when rows are rebound.
            tvNum.text = "${holder.layoutPosition.plus(1)}"
            Glide.with(ivCover).load(music.iconUri).into(ivCover)
            tvName.text = music.title
            tvSigner.text = music.artist.toString()
            tvDuration.text = "${music.duration}秒"
            tvListener.text = music.playCount.toString()
            // Callers flip select on the model and then need the row rebound before the visualizer
            // follows.
            if (item.select) {
                musicVisualizer.show()
                tvName.setTextColor("#C0C0C0".toColor())
            } else {
                musicVisualizer.invisible()
                tvName.setTextColor("#C0C0C0".toColor())
            }
        }
    }
}
