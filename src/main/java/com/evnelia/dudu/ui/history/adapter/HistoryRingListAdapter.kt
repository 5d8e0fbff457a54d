/*
 * Binds ring history rows mixed with native ad rows. On a ring row, the expanded panel and the
 * more icon follow the entity's explode flag, and the favourite icon and label follow isCollected.
 * Two ad icons follow the isShowAdIcon config flag. The more button reports the entity and its
 * position to the constructor's listener. Ad rows are emptied and hidden when the member is
 * ad-free or removeAdFeed is set; otherwise they are shown and loaded by SQAdManager, keyed by
 * layout position.
 */
package com.evnelia.dudu.ui.history.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.viewmodel.RingHistoryFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils
import unnamed.hide
import unnamed.show

class HistoryRingListAdapter(
    private val moreListener: (data: RingHistoryEntity, position: Int) -> Unit,
    private val viewModel: RingHistoryFragmentViewModel
) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * Type codes that convert switches on, each mapped to its layout in init.
     */
    companion object {
        const val RING_TYPE = 1
        const val AD_TYPE = 2
    }

    init {
        addItemType(RING_TYPE, R.layout.item_history_ring)
        addItemType(AD_TYPE, R.layout.item_home_vp_ad_layout)
    }

    /**
     * The holder's layoutPosition is read at click time, so the listener gets the row's position
     * when tapped.
     */
    private fun onMoreClick(item: RingHistoryEntity, holder: BaseViewHolder, view: View) {
        moreListener(item, holder.layoutPosition)
    }

    override fun convert(
        holder: BaseViewHolder,
        multiItemBean: MultiItemBean
    ) {
        when (holder.itemViewType) {
            RING_TYPE -> {
                val iv = holder.getView<ImageView>(R.id.iv)
                val tv_title = holder.getView<TextView>(R.id.tv_title)
                val tv_singer = holder.getView<TextView>(R.id.tv_singer)
                val tv_duration = holder.getView<TextView>(R.id.tv_duration)
                val tv_play_count = holder.getView<TextView>(R.id.tv_play_count)
                val iv_more = holder.getView<ImageView>(R.id.iv_more)
                val tv_like_type = holder.getView<TextView>(R.id.tv_like_type)
                val iv_like = holder.getView<ImageView>(R.id.iv_like_type)
                val iv_1 = holder.getView<View>(R.id.iv_ad_2)

                val iv_2 = holder.getView<View>(R.id.iv_ad_1)

                val ringHistoryListEntity = multiItemBean.data as RingHistoryEntity

                // Both ad icons switch together from the config flag on every bind, so a recycled
                // row always matches the current setting.
                if (ProjectConfig.getConfig().isShowAdIcon) {
                    iv_1.show()
                    iv_2.show()
                } else {
                    iv_1.hide()
                    iv_2.hide()
                }

                // explode sets two things together: true shows ll_expland with
                // icon_vertical_close, and false hides it with icon_vertical_more.
                holder.getView<View>(R.id.ll_expland)
                    .visibility =
                    if (ringHistoryListEntity.explode) View.VISIBLE else View.GONE

                iv_more.setImageResource(
                    if (!ringHistoryListEntity.explode) R.drawable.icon_vertical_more else R.drawable.icon_vertical_close
                )


                // Only isCollected == 0 counts as not collected; any other value, such as 1, shows
                // ic_in_1_select and 已收藏.
                iv_like.setImageResource(
                    if (ringHistoryListEntity.isCollected == 0) R.drawable.ic_in_1 else R.drawable.ic_in_1_select
                )

                tv_like_type.text =
                    if (ringHistoryListEntity.isCollected == 0) "收藏" else "已收藏"

                Glide.with(iv)
                    .load(ringHistoryListEntity.iconUri)
                    .into(iv)
                tv_title.text = ringHistoryListEntity.title
                tv_singer.text = ringHistoryListEntity.artist.toString()
                // The duration value gets the 秒 suffix, e.g. 15 becomes "15秒".
                tv_duration.text = "${ringHistoryListEntity.duration}秒"
                tv_play_count.text = NumberFormatUtils.formatCount(ringHistoryListEntity.playCount)
                // The listener is replaced on each bind, so a recycled view reports the entity it
                // currently shows.
                iv_more.setOnClickListener { onMoreClick(ringHistoryListEntity, holder, it) }

            }
            AD_TYPE -> {
                //广告- 展示列表原生广告
                val adContainer = holder.getView<FrameLayout>(R.id.fl_ad)
                val adPosition = holder.layoutPosition

                with(SQAdManager) {
                    // Either flag suppresses the feed ad: the container is emptied and hidden
                    // instead of loaded.
                    if (ProjectConfig.getConfig().isMemberADFree || ProjectConfig.removeAdFeed) {
                        adContainer.removeAllViews()
                        adContainer.hide()
                    } else {
                        // Showing the container before loading undoes a hide left on a recycled
                        // holder by an earlier bind made while ads were off.
                        adContainer.show()
                        loadAd(context, adContainer, adPosition.toString(), viewModel.views)
                    }
                }

            }
        }
    }
}
