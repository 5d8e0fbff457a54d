/*
 * Fills each row from a VideoMultiItem. The cover image of its videoBean is loaded into the image
 * view with Glide, center-cropped, with the app logo as placeholder and error image, and the video
 * title goes into the name text.
 */
package com.evnelia.dudu.ui.hometab.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemHomeTabCallLayoutBinding
import com.evnelia.dudu.repository.bean.VideoMultiItem

class HomeTabCallAdapter :
    BaseQuickAdapter<VideoMultiItem, BaseDataBindingHolder<ItemHomeTabCallLayoutBinding>>(
        R.layout.item_home_tab_call_layout
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeTabCallLayoutBinding>,
        item: VideoMultiItem
    ) {
        val dataBinding = holder.dataBinding

        if (dataBinding != null) {
            Glide.with(dataBinding.imageView)
                .load(item.videoBean?.coverImgUrl)
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .centerCrop()
                .into(dataBinding.imageView)

            // A null videoBean gives a null title, so the text is empty, and a null load model
            // leaves the logo in place of the cover.
            dataBinding.musicNameText.text = item.videoBean?.title
        }
    }

}
