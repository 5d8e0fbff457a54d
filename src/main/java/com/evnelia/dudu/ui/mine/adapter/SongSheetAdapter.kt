/*
 * Renders a song sheet that mixes RingtoneBean music rows and ad rows, chosen by each
 * MultiItemBean's item type (1 or 2). Music rows show name, singer, duration in seconds and the
 * raw, unformatted play count, and taps on the more button go to moreListener. Ad rows are emptied
 * and hidden for ad-free members; otherwise SQAdManager fills them using the view model's
 * viewCache.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.viewmodel.SongSheetActivityViewModel
import com.cssq.ad.SQAdManager
import unnamed.hide

class SongSheetAdapter(
    private val viewModel: SongSheetActivityViewModel,
    private val moreListener: (RingtoneBean, Int) -> Unit
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {
        // 1: music item, 2: ad item
        addItemType(1, R.layout.item_song_sheet)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val tvPosition = holder.getView<TextView>(R.id.tv_position)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvPlayCount = holder.getView<TextView>(R.id.tv_play_count)
                val ivMore = holder.getView<View>(R.id.iv_more)
                // The cast assumes every type-1 item carries a RingtoneBean; any other payload
                // throws ClassCastException here.
                val respBean = multiItemBean.data as RingtoneBean

                // Ad rows share the position count, so the shown numbers skip over them, for
                // example 1, 2, 4 with an ad at position 2.
                tvPosition.text = "${holder.layoutPosition + 1}"
                tvTitle.text = respBean.musicName
                tvSinger.text = "${respBean.singer}"
                tvDuration.text = "${respBean.duration}秒"
                tvPlayCount.text = "${respBean.playCount}"
                ivMore.setOnClickListener {
                    // The position is read at tap time, so it reflects the row's current place in
                    // the adapter.
                    moreListener(respBean, holder.layoutPosition)
                }
            }

            2 -> {
                val container = holder.getView<FrameLayout>(R.id.fl_ad)
                val pageName = "${holder.layoutPosition}"
                if (ProjectConfig.config.isMemberADFree) {
                    // Clearing before hiding drops any ad view left in a recycled container.
                    container.removeAllViews()
                    container.hide()
                } else {
                    SQAdManager.loadAd(context, container, pageName, viewModel.viewCache)
                }
            }
        }
    }

}
