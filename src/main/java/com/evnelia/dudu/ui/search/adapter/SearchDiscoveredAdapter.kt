/*
 * Renders a ranked list of ringtone names where the first three rows get a medal image and their
 * own title color instead of a number. Rank comes from the layout position, not from the bean, so
 * the order of the data list decides the ranking.
 */
package com.evnelia.dudu.ui.search.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemSearchDiscoveredBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.hide
import unnamed.toColor
import unnamed.show as visible

class SearchDiscoveredAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemSearchDiscoveredBinding>>(R.layout.item_search_discovered) {
    override fun convert(holder: BaseDataBindingHolder<ItemSearchDiscoveredBinding>, item: RingtoneBean) {
        holder.dataBinding?.let {
            it.iv.hide()
            // The number is one-based: the row at position 4 shows "5"; for positions 0 to 2 it is
            // set and then hidden.
            it.tvNo.text = (holder.layoutPosition + 1).toString()

            when (holder.layoutPosition) {
                0 -> {
                    it.iv.visible()
                    it.iv.setImageResource(R.drawable.rank_first_icon)
                    it.tvNo.hide()
                    it.tvTitle.setTextColor("#FFAE06".toColor())
                }

                1 -> {
                    it.iv.visible()
                    it.iv.setImageResource(R.drawable.rank_second_icon)
                    it.tvNo.hide()
                    it.tvTitle.setTextColor("#9491B6".toColor())
                }

                2 -> {
                    it.iv.visible()
                    it.iv.setImageResource(R.drawable.rank_third_icon)
                    it.tvNo.hide()
                    it.tvTitle.setTextColor("#D28570".toColor())
                }

                else -> {
                    it.iv.hide()
                    it.tvNo.visible()
                    it.tvTitle.setTextColor("#525254".toColor())
                }
            }
            it.tvTitle.text = item.musicName
        }
    }
}
