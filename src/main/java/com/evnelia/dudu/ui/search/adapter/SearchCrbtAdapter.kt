/*
 * Shows ringtone search results mixed with feed-ad slots in one list, choosing the row layout from
 * each item's type: 1 for a ringtone row, 2 for an ad row. Ad rows load through the hosting
 * activity and share the view model's viewMap, so the adapter must be attached inside an
 * AdBaseActivity.
 */
package com.evnelia.dudu.ui.search.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.search.viewmodel.SearchCrbtFragmentViewModel
import unnamed.hide as gone

class SearchCrbtAdapter(
    private val viewModel: SearchCrbtFragmentViewModel
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_search_ring)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val tvName = holder.getView<TextView>(com.cssq.ad.R.id.tv_title)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(com.cssq.base.R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_play_count)
                // Type 1 items must carry a RingtoneBean in data; any other payload makes this
                // cast throw.
                val item = multiItemBean.data as RingtoneBean
                tvName.text = item.musicName
                tvSinger.text = item.singer.toString()
                // The duration number is shown followed by a unit suffix.
                tvDuration.text = item.duration.toString() + "秒"
                tvListener.text = item.playCount.toString()
            }

            2 -> {
                val viewGroup = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Ad-free members get an emptied, hidden slot; otherwise the layout position as a
                // string, such as "3", keys the ad in viewMap.
                if (ProjectConfig.getConfig().isMemberADFree) {
                    viewGroup.removeAllViews()
                    viewGroup.gone()
                } else {
                    (context as AdBaseActivity<*, *>).adStartFeed(viewGroup, position.toString(), viewModel.viewMap)
                }
            }
        }
    }
}
