/*
 * Binds a mixed ranking list in which type 1 rows show a ringtone's rank, title, singer, duration
 * and formatted play count, and type 2 rows host a feed ad. Tapping a row's more icon passes that
 * row's bean and layout position to the listener given at construction. Ad rows are filled by
 * SQAdManager.loadAd, keyed by layout position, with adViewCache; the map lives as long as the
 * adapter unless clearAdViewCache empties it.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils

/**
 * 排行榜 页面适配器
 */
class RankListActivityAdapter(private val moreListener: ((data: RingtoneBean, position: Int) -> Unit)) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * 缓存管理
     */
    private val adViewCache = mutableMapOf<String, View>()

    /**
     * These type numbers match the item types that RankingLisActivityViewModel gives each
     * MultiItemBean: 1 for a ringtone, 2 for an ad with null data.
     */
    init {
        // 1: 铃声item 2：广告item
        addItemType(1, R.layout.item_rank_list_activity)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemBean) {
        when (helper.itemViewType) {
            1 -> {
                val tvPosition = helper.getView<TextView>(R.id.tv_position)
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val tvSinger = helper.getView<TextView>(R.id.tv_singer)
                val tvDuration = helper.getView<TextView>(R.id.tv_duration)
                val tvPlayCount = helper.getView<TextView>(R.id.tv_play_count)
                val ivMore = helper.getView<View>(R.id.iv_more)
                // The cast relies on type 1 items always carrying a RingtoneBean.
                val data = item.data as RingtoneBean
                // position is the view model's running itemCount, so ranks continue across pages:
                // the first ringtone of page 2 shows 21.
                tvPosition.text = data.position.toString()
                tvTitle.text = data.musicName
                tvSinger.text = data.singer.toString()
                tvDuration.text = "${data.duration}秒"
                // playCount arrives as a string; a non-numeric value is formatted as 0.
                val playCount = data.playCount.toIntOrNull() ?: 0
                tvPlayCount.text = NumberFormatUtils.formatCount(playCount).toString()
                // The listener is replaced on each bind, so a recycled holder reports its current
                // bean.
                ivMore.setOnClickListener {
                    onMoreClicked(data, helper, it)
                }
            }

            2 -> {
                // Ad-free flags are not checked here because the view model leaves out type 2
                // items when they are set.
                val adContainerLayout = helper.getView<FrameLayout>(R.id.fl_ad)
                //广告展示
                SQAdManager.loadAd(context, adContainerLayout, helper.layoutPosition.toString(), adViewCache)
            }
        }
    }

    private fun onMoreClicked(data: RingtoneBean, helper: BaseViewHolder, view: View) {
        moreListener.invoke(data, helper.layoutPosition)
    }

    /**
     * Empties the position-keyed map that is handed to SQAdManager.loadAd.
     */
    fun clearAdViewCache() {
        adViewCache.clear()
    }
}
