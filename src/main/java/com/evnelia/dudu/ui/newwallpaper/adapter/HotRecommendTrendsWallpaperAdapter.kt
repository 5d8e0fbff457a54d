/*
 * Binds a mixed RecyclerView list of video wallpaper cards and feed-ad slots. It reuses the static
 * card layout for type 1 and the shared ad layout for type 2. For type 1, the NewestVideoModel's
 * coverUrl fills both the round head image and the rounded poster, and the poster cross-fades in
 * once loaded. For type 2, the slot is hidden and emptied when the member ad-free flag or the
 * feed-ad switch is on. Otherwise it is shown and handed to SQAdManager with the position key and
 * the view model's viewCache.
 */
package com.evnelia.dudu.ui.newwallpaper.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendTrendsWallpaperFragmentViewModel
import com.evnelia.dudu.ui.newwallpaper.model.NewestVideoModel
import com.cssq.ad.SQAdManager
import unnamed.hide
import unnamed.show

class HotRecommendTrendsWallpaperAdapter (private val viewModel:HotRecommendTrendsWallpaperFragmentViewModel):
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * Types 1 and 2 are the only types that convert handles.
     */
    init {
        addItemType(1,R.layout.item_hot_recommend_static_wallpaper_layout)
        addItemType(2,R.layout.item_home_vp_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when(holder.itemViewType){
            1->{
                // Type-1 items must wrap a NewestVideoModel, or this cast throws
                // ClassCastException.
                val data = item.data as NewestVideoModel
                val ivCover = holder.getView<ImageView>(R.id.iv)
                val tvLike = holder.getView<TextView>(R.id.tv_like)
                val ivHead = holder.getView<ImageView>(R.id.iv_head)
                // The like count is shown exactly as stored, zero included. No random value is
                // used here.
                tvLike.text = data.likeCount.toString()
                // 加载头像
                Glide.with(ivHead)
                    .load(data.coverUrl)
                    .centerCrop()
                    .error(R.drawable.icon_customer)
                    .placeholder(R.drawable.icon_customer)
                    .into(ivHead)
                // 加载海报
                Glide.with(ivCover).applyDefaultRequestOptions(
                    RequestOptions()
                        .transform(RoundedCorners(25))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop()
                        .error(R.drawable.ic_image_loding)
                        .placeholder(R.drawable.ic_image_loding))
                    .load(data.coverUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivCover)
            }
            2->{
                val adLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Clearing the old views before hiding keeps a recycled holder from showing an ad
                // from an earlier bind.
                if(ProjectConfig.config.isMemberADFree || ProjectConfig.removeAdFeed){
                    adLayout.removeAllViews()
                    adLayout.hide()
                }else{
                    adLayout.show()
                    // The holder's layout position, turned into a string, is the key passed to
                    // SQAdManager along with the shared viewCache.
                    SQAdManager.loadAd(context,adLayout,position.toString(),viewModel.viewCache)
                }
            }
        }
    }
}
