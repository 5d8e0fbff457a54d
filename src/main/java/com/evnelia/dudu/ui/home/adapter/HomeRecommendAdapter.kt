/*
 * Binds ringtone records into a data-bound list row. Each row loads its icon with Glide, shows the
 * music name and a formatted play count, and shows or hides an ad badge from project config. Head
 * and foot spacer views appear only at the list's ends, so the rows read as one framed block.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.ItemHomeLayoutBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.StringToIntUtils
import unnamed.NumberFormatUtils
import unnamed.hide
import unnamed.show

class HomeRecommendAdapter : BaseQuickAdapter<RingtoneBean, BaseDataBindingHolder<ItemHomeLayoutBinding>>(R.layout.item_home_layout) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemHomeLayoutBinding>, item: RingtoneBean) {
        val binding = holder.dataBinding
        binding?.apply {
            // A single row is both first and last, so it shows both ends; this branch also keeps
            // position 0 from matching the later size-1 case.
            if (data.size <= 1) {
                headView.show()
                footView.show()
            } else {
                // With three rows, position 0 shows only the head, 2 only the foot, and 1 neither;
                // every branch sets both views because holders are reused.
                when (holder.layoutPosition) {
                    0 -> {
                        headView.show()
                        footView.hide()
                    }

                    data.size - 1 -> {
                        headView.hide()
                        footView.show()
                    }

                    else -> {
                        headView.hide()
                        footView.hide()
                    }
                }
            }
            Glide.with(avatarView).load(item.iconUrl).error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo).centerCrop()
                .into(avatarView)
            subtitleView.text = item.musicName
            // A playCount that parseInt cannot read falls back to 0 before formatting.
            titleView.text = NumberFormatUtils.formatCount(StringToIntUtils.parseInt(item.playCount) ?: 0)

            if (ProjectConfig.config.isShowAdIcon) {
                ivAd.show()
            } else {
                ivAd.hide()
            }
        }
    }
}
