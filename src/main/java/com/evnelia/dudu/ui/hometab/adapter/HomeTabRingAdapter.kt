/*
 * Binds each recommended ring to a row. Its imgurl is loaded center-cropped with the app logo as
 * placeholder and error image, its title is shown, and its listencount string becomes a play count
 * formatted by NumberFormatter.
 */
package com.evnelia.dudu.ui.hometab.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemHomeTabRingLayoutBinding
import com.evnelia.dudu.repository.bean.RingRecommendItemBean
import unnamed.NumberFormatter

class HomeTabRingAdapter :
    BaseQuickAdapter<RingRecommendItemBean, BaseDataBindingHolder<ItemHomeTabRingLayoutBinding>>(
        R.layout.item_home_tab_ring_layout
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeTabRingLayoutBinding>,
        item: RingRecommendItemBean
    ) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            Glide.with(dataBinding.imageView)
                .load(item.imgurl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(dataBinding.imageView)

            dataBinding.musicNameText.text = item.title

            // listencount arrives as a string, and a null or non-numeric value such as "12k", or
            // one beyond Int range, becomes 0.
            val play = item.listencount?.toIntOrNull()?:0

            val playText = NumberFormatter.format(play)

            dataBinding.listenerText.text = playText.toString()
        }
    }

}
