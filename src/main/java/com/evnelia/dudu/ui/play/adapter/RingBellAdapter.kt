/*
 * Binds ring-list entries into item_ring_bell rows. A CREATE-type entry shows as a fixed create
 * card, and every other entry shows its own title, count and cover. Each bind sets both texts and
 * loads discImage through Glide, with the app logo shown if loading fails.
 */
package com.evnelia.dudu.ui.play.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemRingBellBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum

class RingBellAdapter : BaseQuickAdapter<RingBillBean, BaseDataBindingHolder<ItemRingBellBinding>>(R.layout.item_ring_bell, null) {
    override fun convert(holder: BaseDataBindingHolder<ItemRingBellBinding>, item: RingBillBean) {
        holder.dataBinding?.apply {
            // The CREATE entry ignores the bean's title, count and headUrl and always shows the
            // bundled create icon.
            if (item.type == RingBillTypeEnum.CREATE) {
                topText.text = "创建铃单"
                bottomText.text = "登录后可创建"
                Glide.with(discImage)
                    .load(R.drawable.icon_my_ring_bill_create)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(discImage)
            } else {
                topText.text = item.title ?: ""
                // A null count shows as "0首", and a count of 12 shows as "12首".
                bottomText.text = "${item.count ?: "0"}首"
                Glide.with(discImage)
                    .load(item.headUrl ?: R.drawable.icon_app_logo)
                    .error(R.drawable.icon_app_logo)
                    .centerCrop()
                    .into(discImage)
            }
        }
    }
}
