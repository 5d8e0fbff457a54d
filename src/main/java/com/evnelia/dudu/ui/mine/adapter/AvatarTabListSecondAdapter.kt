/*
 * Binds each avatar item to a thumbnail image inside a horizontal row, loading the item's url with
 * Glide into the bound image view.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemTabListSecondAvatarBinding
import com.evnelia.dudu.repository.bean.AvatarItem

class AvatarTabListSecondAdapter :
    BaseQuickAdapter<AvatarItem, BaseDataBindingHolder<ItemTabListSecondAvatarBinding>>(R.layout.item_tab_list_second_avatar) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemTabListSecondAvatarBinding>,
        item: AvatarItem
    ) {
        // The row tag holds the layout position at bind time.
        holder.itemView.tag = holder.layoutPosition
        holder.dataBinding?.apply {
            // Glide is tied to the item view, so the request follows that view's lifecycle, and a
            // new load replaces any image left from a recycled row.
            Glide.with(holder.itemView).load(item.url).into(imageView)
        }
    }
}
