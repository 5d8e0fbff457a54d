/*
 * Renders a mixed list of ringtone rows and ad rows. The type of each MultiItemBean selects the
 * layout registered in init, and convert fills the view for that type. Ringtone rows pass their
 * RingtoneBean to the two callbacks supplied by the owner. Ad rows load into a container using the
 * view model's getViews() value.
 */
package com.evnelia.dudu.ui.crbt.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils

class CrbtVpListAdapter(private val moreListener: (RingtoneBean, Int) -> Unit, private val crbtOnClick: (RingtoneBean) -> Unit, private val viewModel: CrbtVpFragmentViewModel) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    init {
        // 绑定 item 的类型
        addItemType(1, R.layout.item_crbt_vp)
        // Type 1 is a ringtone row and type 2 is an ad row. No layout is registered for any other
        // type.
        addItemType(2, R.layout.item_crbt_vp_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val ivIcon = holder.getView<ImageView>(R.id.iv)
                val tvName = holder.getView<TextView>(R.id.tv_name)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                val ivMore = holder.getView<View>(R.id.iv_more)
                // 设置铃声
                val setCrbt = holder.getView<View>(R.id.cl_set_crbt)
                // The cast assumes that every type-1 item carries a RingtoneBean as its data.
                val ringtoneBean = multiItemBean.data as RingtoneBean
                Glide.with(ivIcon).load(ringtoneBean.iconUrl).into(ivIcon)
                // 铃声名
                tvName.text = ringtoneBean.musicName
                // 歌手
                tvSinger.text = ringtoneBean.singer
                // 铃声时长
                tvDuration.text = ringtoneBean.duration.toString() + "秒"
                // 播放量
                val playCount = ringtoneBean.playCount.toIntOrNull()
                // playCount is a string. A non-numeric value such as "12k" gives null, and the row
                // then shows the formatted count of 0.
                tvListener.text = NumberFormatUtils.formatCount(playCount ?: 0).toString()
                ivMore.setOnClickListener {
                    // layoutPosition is read when the click happens, not when the row is bound, so
                    // the callback receives the row's current position.
                    moreListener.invoke(ringtoneBean, holder.layoutPosition)
                }

                setCrbt.setOnClickListener {
                    crbtOnClick.invoke(ringtoneBean)
                }
            }

            2 -> {
                // 展示广告
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // convert runs each time this row is rebound, so loadAd is called again on every
                // rebind of an ad row.
                SQAdManager.loadAd(context, flAd, holder.layoutPosition.toString(), viewModel.getViews())
            }
        }
    }
}
