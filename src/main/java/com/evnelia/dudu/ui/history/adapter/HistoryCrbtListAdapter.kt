/*
 * Binds ringback-tone history rows interleaved with native ad rows. A tone row shows its date
 * header only when the entity's isShowDate flag is set, then fills cover, name, artist, duration
 * and play count. It wires two callbacks from the constructor: the more button reports the entity
 * with its position, and the set-tone area reports the entity alone. Every ad row calls
 * SQAdManager.loadAd with its layout position as key and the view model's views.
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
import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.viewmodel.CrbtHistoryFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils

/**
 * moreListener gets the tapped row's entity and position; crbtOnClick gets only the entity, when
 * the set-tone area is tapped.
 */
class HistoryCrbtListAdapter(
    private val moreListener: (data: CrbtHistoryEntity, position: Int) -> Unit,
    private val crbtOnClick: (data: CrbtHistoryEntity) -> Unit,
    private val viewModel: CrbtHistoryFragmentViewModel

) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    companion object {
        const val CRBT_TYPE = 1
        const val AD_TYPE = 2
    }

    init {
        addItemType(CRBT_TYPE, R.layout.item_crbt_history)
        addItemType(AD_TYPE, R.layout.item_crbt_vp_ad_layout)
    }

    private fun onMoreClick(item: CrbtHistoryEntity, holder: BaseViewHolder, view: View) {
        // layoutPosition is read when the click happens, not at bind time, so the callback gets
        // the row's position at the moment of the tap.
        moreListener(item, holder.layoutPosition)
    }

    private fun onCrbtClick(item: CrbtHistoryEntity, view: View) {
        crbtOnClick(item)
    }

    override fun convert(
        holder: BaseViewHolder,
        multiItemBean: MultiItemBean
    ) {
        when (holder.itemViewType) {
            CRBT_TYPE -> {
                val iv_cover = holder.getView<ImageView>(R.id.iv)
                val tv_name = holder.getView<TextView>(R.id.tv_name)
                val tv_singer = holder.getView<TextView>(R.id.tv_singer)
                val tv_duration = holder.getView<TextView>(R.id.tv_duration)
                val tv_listener = holder.getView<TextView>(R.id.tv_listener)
                val iv_more = holder.getView<View>(R.id.iv_more)
                val cl_set_crbt = holder.getView<View>(R.id.cl_set_crbt)
                val tvTime = holder.getView<TextView>(R.id.tv_time)
                val crbtEntity = multiItemBean.data as CrbtHistoryEntity

                // The header is set in both branches because holders are recycled; otherwise a row
                // without isShowDate could keep an earlier row's visible date.
                if (crbtEntity.isShowDate) {
                    tvTime.visibility = View.VISIBLE
                    tvTime.text = crbtEntity.updateDate
                } else {
                    tvTime.visibility = View.GONE
                }

                Glide.with(iv_cover)
                    .load(crbtEntity.iconUri)
                    .into(iv_cover)
                tv_name.text = crbtEntity.title
                tv_singer.text = crbtEntity.artist.toString()
                // The duration value gets the 秒 suffix, e.g. 30 becomes "30秒".
                tv_duration.text = "${crbtEntity.duration}秒"
                // The play count goes through NumberFormatUtils.formatCount before display.
                tv_listener.text = NumberFormatUtils.formatCount(crbtEntity.playCount)

                // Listeners are reassigned on every bind, so a recycled view acts on the entity it
                // now shows.
                iv_more.setOnClickListener { onMoreClick(crbtEntity, holder, it) }
                cl_set_crbt.setOnClickListener { onCrbtClick(crbtEntity, it) }

            }
            AD_TYPE -> {
                //广告- 展示列表原生广告
                val adContainer = holder.getView<FrameLayout>(R.id.fl_ad)
                val adPosition = holder.layoutPosition
                // The layout position, as a string, keys the ad slot passed to loadAd.
                SQAdManager.loadAd(context, adContainer, adPosition.toString(), viewModel.views)
            }
        }
    }
}
