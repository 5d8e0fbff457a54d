/*
 * Binds a mixed list of ringtone rows and feed-ad slots for a home tab page, picking the layout
 * from each item's type. Ringtone rows show cover, name, singer, duration, play count and collect
 * state, and expand an action panel when the bean's explode flag is set. The more button hands the
 * bean and its current position to moreListener; this adapter never flips explode itself. Ad slots
 * are filled through the hosting AdBaseActivity using the view model's view cache.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.NumberFormatUtils
import unnamed.hide
import unnamed.show

class HomeVpListAdapter(
    private val moreListener: (RingtoneBean, Int) -> Unit,
    private val viewModel: HomeVpFragmentViewModel,
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {
    init {
        // Each item type must be registered here, or rows of that type have no layout to inflate.
        addItemType(ITEM_TYPE_COM, R.layout.item_home_vp)
        addItemType(ITEM_TYPE_AD, R.layout.item_home_vp_ad_layout)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            ITEM_TYPE_COM -> {
                val iv = holder.getView<ImageView>(com.cssq.ad.R.id.iv)
                val tvName = holder.getView<TextView>(com.cssq.ad.R.id.tv_name)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(com.cssq.base.R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                val tvLikeType = holder.getView<TextView>(R.id.tv_like_type)
                val ivMore = holder.getView<ImageView>(com.cssq.ad.R.id.iv_more)
                val ivLikeType = holder.getView<ImageView>(R.id.iv_like_type)

                val ivAd1 = holder.getView<ImageView>(R.id.iv_ad1)
                val ivAd2 = holder.getView<ImageView>(R.id.iv_ad2)
                // Rows of ITEM_TYPE_COM must carry a RingtoneBean; any other data type fails this
                // cast.
                val bean = multiItemBean.data as RingtoneBean
                Glide.with(iv).load(bean.iconUrl).into(iv)
                tvName.text = bean.musicName
                tvSinger.text = bean.singer
                tvDuration.text = bean.duration + "秒"
                // A count that is not a valid Int, such as empty text or a value past Int range,
                // is shown as 0.
                tvListener.text = NumberFormatUtils.formatCount(bean.playCount.toIntOrNull() ?: 0)
                if (!ProjectConfig.config.isShowAdIcon) {
                    ivAd1.hide()
                    ivAd2.hide()
                }
                // Only is_collected equal to 0 counts as not collected; any other value shows the
                // selected icon and collected label.
                ivLikeType.setImageResource(if (bean.is_collected == 0) R.drawable.ic_in_1 else R.drawable.ic_in_1_select)
                tvLikeType.text = if (bean.is_collected == 0) "收藏" else "已收藏"
                holder.getView<View>(R.id.ll_expland).visibility = if (bean.explode) View.VISIBLE else View.GONE
                ivMore.setImageResource(if (bean.explode) R.drawable.icon_vertical_close else R.drawable.icon_vertical_more)
                ivMore.setOnClickListener {
                    // layoutPosition is read at click time, so the index stays correct after rows
                    // above are inserted or removed.
                    moreListener(bean, holder.layoutPosition)
                }
            }

            ITEM_TYPE_AD -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // For ad-free members or when feed ads are switched off, any earlier ad view is
                // cleared and the slot hidden.
                if (ProjectConfig.config.isMemberADFree || ProjectConfig.removeAdFeed) {
                    frameLayout.removeAllViews()
                    frameLayout.hide()
                } else {
                    // Requires the list's context to be an AdBaseActivity; the position string
                    // keys this slot in viewModel.viewCache, so ad views live in the view model
                    // rather than in the adapter.
                    frameLayout.show()
                    (context as AdBaseActivity<*, *>).adStartFeed(frameLayout, position.toString(), viewModel.viewCache)
                }
            }
        }
    }
}
