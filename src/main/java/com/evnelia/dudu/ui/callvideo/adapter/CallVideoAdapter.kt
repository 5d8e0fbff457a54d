/*
 * Fills a grid list with two item types: type 1 is a video card with cover, avatar, like state,
 * count and title, and type 2 is an ad slot. The adapter starts with no data and receives its list
 * later. Each ad slot loads through SQAdManager, using its position as a key and the view model's
 * viewCache, unless the member ad-free setting is on.
 */
package com.evnelia.dudu.ui.callvideo.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.ad.R as AdR
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoVpFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.hide

class CallVideoAdapter(
    private val fragment: BaseLazyFragment<*, *>,
    private val viewModel: CallVideoVpFragmentViewModel
) : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_call_video)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                val videoBean = item.videoBean
                val iv = holder.getView<ImageView>(AdR.id.iv)
                val iv_head = holder.getView<ImageView>(R.id.iv_head)
                val iv_like = holder.getView<ImageView>(R.id.iv_like)
                val tv_like = holder.getView<TextView>(R.id.tv_like)
                val tv_title = holder.getView<TextView>(AdR.id.tv_title)
                // A missing videoBean gives empty strings, so the texts are cleared instead of
                // keeping a recycled row's values.
                val imageUrl = videoBean?.coverImgUrl ?: ""
                Glide.with(iv)
                    .load(imageUrl)
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding)
                    .into(iv)
                // The avatar reuses the cover URL, with a different placeholder and error
                // drawable.
                Glide.with(iv_head)
                    .load(imageUrl)
                    .centerCrop()
                    .error(R.drawable.icon_customer)
                    .placeholder(R.drawable.icon_customer)
                    .into(iv_head)
                val collect = videoBean?.isCollect
                // Only the string "1" counts as liked; null or any other value shows the unliked
                // icon.
                if (collect == "1") {
                    iv_like.setImageResource(R.drawable.ic_like)
                } else {
                    iv_like.setImageResource(R.drawable.ic_unlike)
                }
                val likeCount = videoBean?.listencount ?: ""
                tv_like.text = likeCount
                val title = videoBean?.title ?: ""
                tv_title.text = title

            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Ad-free members get the slot emptied and hidden, so no earlier ad view stays in
                // a recycled holder.
                if (ProjectConfig.config.isMemberADFree) {
                    flAd.removeAllViews()
                    flAd.hide()
                } else {
                    // The position string keys the ad for this slot, so position 4 uses "4", and
                    // viewCache is the shared store passed along with it.
                    SQAdManager.loadAd(context, flAd, position.toString(), viewModel.viewCache)
                }
            }
        }
    }

    companion object
}
