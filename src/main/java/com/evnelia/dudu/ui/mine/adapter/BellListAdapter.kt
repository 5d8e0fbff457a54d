/*
 * Lists ring bills as a name and a cover image. Items whose type is CREATE become a fixed "create
 * a ring bill" entry with its own icon, and all other items show their own title and cover.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemBellListBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum

class BellListAdapter : BaseQuickAdapter<RingBillBean, BaseDataBindingHolder<ItemBellListBinding>>(R.layout.item_bell_list) {
    override fun convert(holder: BaseDataBindingHolder<ItemBellListBinding>,item: RingBillBean) {
        holder.dataBinding?.apply {
            // The CREATE entry ignores the item's title and headUrl and always shows the same
            // label and icon.
            if (item.type == RingBillTypeEnum.CREATE) {
                tvRingBillName.text = "创建铃单"
                Glide.with(ivCover)
                    .load(R.drawable.icon_my_ring_bill_create)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(ivCover)
            }
            else {
                // A null title becomes an empty string, so a recycled row never keeps the previous
                // item's name.
                tvRingBillName.text = item.title?: ""
                // A null headUrl falls back to the app logo resource. The same logo is used while
                // loading and when loading fails, so the cover is never left blank.
                Glide.with(ivCover)
                    .load(item.headUrl?: R.drawable.icon_app_logo)
                    .centerCrop()
                    .error(R.drawable.icon_app_logo)
                    .placeholder(R.drawable.icon_app_logo)
                    .into(ivCover)
            }
        }

    }
}
