/*
 * Binds a history list that mixes video entries with native ad rows, picking the layout for each
 * item from the type codes registered in init. Each bind switches on the holder's view type: video
 * rows fill their cover, head image, count and title from the entity, while ad rows either clear
 * their container or hand it to SQAdManager.loadAd.
 */
package com.evnelia.dudu.ui.history.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.db.table.VideoHistoryEntity
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.viewmodel.VideoHistoryFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.hide

/**
 * 铃声应用—历史—视频适配器
 */
class HistoryCallVideoAdapter(
    private val fragment: BaseLazyFragment<*, *>,
    private val viewModel: VideoHistoryFragmentViewModel
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * Type codes that convert switches on; each MultiItemBean's type must be one of these for its
     * row to be filled.
     */
    companion object {
        const val VIDEO_TYPE = 1
        const val AD_TYPE = 2
    }

    init {
        addItemType(VIDEO_TYPE, R.layout.item_call_video)
        addItemType(AD_TYPE, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemBean) {
        when (holder.itemViewType) {
            VIDEO_TYPE -> {
                // This cast throws ClassCastException if a VIDEO_TYPE bean holds anything but a
                // VideoHistoryEntity.
                val data = item.data as VideoHistoryEntity
                val iv = holder.getView<ImageView>(R.id.iv)
                val ivHead = holder.getView<ImageView>(R.id.iv_head)
                val tvLike = holder.getView<TextView>(R.id.tv_like)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                // A null cover URL is passed as an empty string; the placeholder shows while
                // loading and the error drawable on failure.
                Glide
                    .with(iv)
                    .load(data.coverImgUrl ?: "")
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding)
                    .into(iv)

                Glide
                    .with(ivHead)
                    .load(data.coverImgUrl ?: "")
                    .centerCrop()
                    .error(R.drawable.icon_customer)
                    .placeholder(R.drawable.icon_customer)
                    .into(ivHead)

                // A null count or title becomes empty text, so a recycled row never keeps the
                // previous item's text.
                tvLike.text = data.listencount ?: ""
                tvTitle.text = data.title ?: ""
            }
            AD_TYPE -> {
                //广告- 展示列表原生广告
                val adContainer = holder.getView<FrameLayout>(R.id.fl_ad)
                // The layout position, as a string, is the slot key given to loadAd together with
                // the view model's views.
                val adPosition = holder.layoutPosition
                with(SQAdManager) {
                    // Ad-free members get the container emptied and hidden instead of a load.
                    if (ProjectConfig.getConfig().isMemberADFree) {
                        adContainer.removeAllViews()
                        adContainer.hide()
                    } else {
                        loadAd(context, adContainer, adPosition.toString(), viewModel.views)
                    }
                }
            }
        }
    }
}
