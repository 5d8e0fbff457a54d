/*
 * Shows favourite videos as cover-and-title cards mixed with ad cards, choosing the layout from
 * each item's view type. Ad cards load through SQAdManager, keyed by row position with the view
 * model's views, unless the member is ad-free.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteVideoFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.hide

class FavoriteVideoAdapter(private val viewModel: FavoriteVideoFragmentViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * Type 1 is a video card and type 2 uses a video-specific ad layout. Other types are not
     * bound.
     */
    init {
        addItemType(1, R.layout.item_favorite_video)
        addItemType(2, R.layout.item_favorite_video_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val ivPhoto = holder.getView<ImageView>(com.cssq.ad.R.id.iv)
                val name = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                // A type-1 item must carry a VideoBean.
                val video = multiItemBean.data as VideoBean
                // The cover is centre-cropped, and the same loading image shows while loading and
                // when the load fails.
                Glide.with(ivPhoto).load(video.coverImgUrl)
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding)
                    .into(ivPhoto)
                name.text = video.title
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The layout position becomes the string key for this ad slot.
                val position = holder.layoutPosition
                if (ProjectConfig.config.isMemberADFree) {
                    flAd.removeAllViews()
                    flAd.hide()
                } else {
                    // Loads an ad into the container unless the member is ad-free, in which case
                    // the container is emptied and hidden.
                    SQAdManager.loadAd(context, flAd, position.toString(), viewModel.views)
                }
            }
        }
    }
}
