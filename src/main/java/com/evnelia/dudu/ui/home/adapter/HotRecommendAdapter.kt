/*
 * Binds the hot-recommendation list, mixing ringtone rows with feed-ad slots by item type.
 * Ringtone rows show cover, name, singer, duration and formatted play count. The more button goes
 * to moreListener with the row's current position. Ad slots are always requested from the hosting
 * AdBaseActivity, with views cached in this adapter's own map.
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
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.NumberFormatUtils

@SuppressLint("NotifyDataSetChanged")
class HotRecommendAdapter(private val moreListener: (RingtoneBean, Int) -> Unit) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {
    init {
        addItemType(ITEM_TYPE_COM, R.layout.item_hot_recommend)
        addItemType(ITEM_TYPE_AD, R.layout.item_common_ad_layout)
    }

    /**
     * Ad views keyed by slot position as a string; the map lives as long as the adapter, so
     * entries persist across rebinds.
     */
    private val adViewCache = mutableMapOf<String, View>()

    /**
     * Drops every cached ad view; keys are row positions, so entries are tied to the list layout
     * at the time they were made.
     */
    fun clearAdViewCache() {
        adViewCache.clear()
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
                val ivMore = holder.getView<View>(com.cssq.ad.R.id.iv_more)
                val bean = multiItemBean.data as RingtoneBean
                Glide.with(iv).load(bean.iconUrl).into(iv)
                tvName.text = bean.musicName
                tvSinger.text = bean.singer
                tvDuration.text = bean.duration + "秒"
                // Non-numeric or out-of-range counts display as 0.
                tvListener.text = NumberFormatUtils.formatCount(bean.playCount.toIntOrNull() ?: 0)
                ivMore.setOnClickListener {
                    moreListener(bean, holder.layoutPosition)
                }
            }

            ITEM_TYPE_AD -> {
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_ad)
                // The holder's current position becomes the cache key passed to adStartFeed.
                val position = holder.layoutPosition
                (context as AdBaseActivity<*, *>).adStartFeed(frameLayout, position.toString(), adViewCache)
            }
        }
    }
}
