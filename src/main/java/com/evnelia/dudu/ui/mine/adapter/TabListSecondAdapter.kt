/*
 * Binds each ClassifyVideoItem in a category's horizontal strip to a thumbnail that Glide loads
 * from its pvurl. Click handling comes from the listener that TabListFirstAdapter sets.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemTabListSecondBinding
import com.evnelia.dudu.repository.bean.ClassifyVideoItem

class TabListSecondAdapter :
    BaseQuickAdapter<ClassifyVideoItem, BaseDataBindingHolder<ItemTabListSecondBinding>>(R.layout.item_tab_list_second) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemTabListSecondBinding>, item: ClassifyVideoItem
    ) {
        // Stores the row's position at bind time as the view's tag.
        holder.itemView.tag = holder.layoutPosition
        val binding = holder.dataBinding
        if (binding != null) {
            Glide.with(holder.itemView).load(item.pvurl).into(binding.imageView)
        }
    }
}
