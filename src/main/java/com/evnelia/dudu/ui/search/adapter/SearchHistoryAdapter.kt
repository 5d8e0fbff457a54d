/*
 * Lists saved search keywords as text rows, each with a close icon that passes that row's keyword
 * to the owner's onClickClose callback.
 */
package com.evnelia.dudu.ui.search.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter(private val onClickClose: (String) -> Unit) :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchHistoryBinding>>(R.layout.item_search_history) {
    override fun convert(holder: BaseDataBindingHolder<ItemSearchHistoryBinding>, item: String) {
        holder.dataBinding?.let {
            it.tvName.text = item
            // Set again on every bind, so a recycled row reports the keyword it now shows.
            it.ivClose.setOnClickListener {
                onClickClose(item)
            }
        }
    }
}
