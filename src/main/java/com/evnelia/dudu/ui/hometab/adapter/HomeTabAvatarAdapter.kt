/*
 * Binds each avatar item to a list row by loading its url into the row's image view with Glide.
 * The image is center-cropped, and the app logo shows while loading and if the load fails.
 */
package com.evnelia.dudu.ui.hometab.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemHomeTabAvatarLayoutBinding
import com.evnelia.dudu.repository.bean.AvatarBeanItem

class HomeTabAvatarAdapter :
    BaseQuickAdapter<AvatarBeanItem, BaseDataBindingHolder<ItemHomeTabAvatarLayoutBinding>>(
        R.layout.item_home_tab_avatar_layout
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeTabAvatarLayoutBinding>,
        item: AvatarBeanItem
    ) {
        val dataBinding = holder.dataBinding
        // When the holder carries no binding, the row is left as it is.
        if (dataBinding != null) {
            Glide.with(dataBinding.imageView)
                .load(item.url)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(dataBinding.imageView)
        }
    }

}
