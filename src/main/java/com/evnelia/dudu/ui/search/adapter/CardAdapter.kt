/*
 * Binds each CardBean's content and date into the title and date views of an item_card row; when
 * the holder has no data binding, the row stays unbound.
 */
package com.evnelia.dudu.ui.search.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemCardBinding
import com.evnelia.dudu.ui.tools.CardBean

class CardAdapter : BaseQuickAdapter<CardBean, BaseDataBindingHolder<ItemCardBinding>>(R.layout.item_card) {
    override fun convert(holder: BaseDataBindingHolder<ItemCardBinding>, item: CardBean) {
        holder.dataBinding?.let {
            it.tvTitle.text = item.content
            it.tvDate.text = item.date
        }
    }
}
