/*
 * Binds each ringtone in a ranking card's nested list through data binding, putting a one-based
 * rank from the holder's layout position into titleText and the ringtone name into rankText.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemItemRankingListBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

class RankingListItemAdapter :
    BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemItemRankingListBinding>>(R.layout.item_item_ranking_list) {

    override fun convert(holder: BaseDataBindingHolder<ItemItemRankingListBinding>, item: RingtoneBean) {
        val binding = holder.dataBinding
        binding?.apply {
            // Layout position 0 shows "1"; dataBinding may be null, and then apply is skipped.
            titleText.text = (holder.layoutPosition + 1).toString()
            rankText.text = item.musicName
        }
    }
}
