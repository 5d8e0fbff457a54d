/*
 * Shows video search results with feed-ad slots: type 1 binds a VideoBean's cover, title and
 * listen count, type 2 fills an ad container. Ad rows go through the hosting AdBaseActivity and
 * share the view model's viewCache, keyed by layout position.
 */
package com.evnelia.dudu.ui.search.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.search.viewmodel.SearchVideoFragmentViewModel
import unnamed.hide as gone

class SearchVideoAdapter(
    private val viewModel: SearchVideoFragmentViewModel
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_search_video)
        addItemType(2, R.layout.item_favorite_video_ad_layout)
    }
    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val ivCover = holder.getView<ImageView>(com.cssq.ad.R.id.iv)
                val tvName = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                // Type 1 items must carry a VideoBean; another payload makes this cast throw.
                val item = multiItemBean.data as VideoBean
                // One drawable serves as the placeholder while loading and as the image on
                // failure; the cover is center-cropped to fill the view.
                Glide.with(ivCover)
                    .load(item.coverImgUrl)
                    .centerCrop()
                    .error(R.drawable.ic_image_loding)
                    .placeholder(R.drawable.ic_image_loding).into(ivCover)
                tvName.text = item.title
                // A null listen count is shown as "0".
                tvListener.text = item.listencount ?: "0"
            }

            2 -> {
                val viewGroup = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Ad-free members get an emptied, hidden container; others get the ad keyed by the
                // position string, e.g. "5" for the sixth row.
                if (ProjectConfig.getConfig().isMemberADFree) {
                    viewGroup.removeAllViews()
                    viewGroup.gone()
                } else {
                    (context as AdBaseActivity<*, *>).adStartFeed(viewGroup, position.toString(), viewModel.viewCache)
                }
            }
        }
    }
}
