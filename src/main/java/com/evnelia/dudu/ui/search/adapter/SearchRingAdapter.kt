/*
 * Shows ringtone search results with feed-ad slots, type 1 for a ringtone row and type 2 for an ad
 * row, and lets a row expand into an inline player. Each ringtone's explode flag decides whether
 * the player panel shows and which play icon appears. playingPosition names the row the update
 * methods write to, so the caller sets it before pushing times or progress, and sets the progress
 * maximum before progress values.
 */
package com.evnelia.dudu.ui.search.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.allen.library.shape.ShapeConstraintLayout
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.search.viewmodel.SearchRingFragmentViewModel
import unnamed.NumberFormatUtils
import unnamed.dpToPx
import unnamed.hide as gone

class SearchRingAdapter(
    private val viewModel: SearchRingFragmentViewModel
) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {
    /**
     * -1 means no row is playing; getViewByPosition then finds no holder and every update method
     * does nothing.
     */
    var playingPosition = -1

    init {
        addItemType(1, R.layout.item_search_ring)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val item = multiItemBean.data as RingtoneBean
                val ivCover = holder.getView<ImageView>(com.cssq.ad.R.id.iv)
                val tvName = holder.getView<TextView>(com.cssq.ad.R.id.tv_name)
                val tvSinger = holder.getView<TextView>(R.id.tv_singer)
                val tvDuration = holder.getView<TextView>(com.cssq.base.R.id.tv_duration)
                val tvListener = holder.getView<TextView>(R.id.tv_listener)
                val ivLikeType = holder.getView<ImageView>(R.id.iv_like_type)
                val playStage = holder.getView<ImageView>(R.id.play_stage)
                val ivAd1 = holder.getView<ImageView>(R.id.iv_ad1)
                val llTop = holder.getView<ShapeConstraintLayout>(R.id.ll_top)

                Glide.with(ivCover).load(item.iconUrl).into(ivCover)
                tvName.text = item.musicName
                tvSinger.text = item.singer
                tvDuration.text = item.duration.toString() + "秒"
                // playCount is text; a value that does not parse as an Int, such as an empty
                // string, is shown as the formatted count of 0.
                tvListener.text = NumberFormatUtils.formatCount(item.playCount.toIntOrNull() ?: 0).toString()

                holder.itemView.findViewById<ProgressBar>(R.id.progressBar).isEnabled = false
                //广告
                val iv1 = holder.getView<ImageView>(R.id.ad1)
                val iv2 = holder.getView<ImageView>(R.id.ad2)
                val iv3 = holder.getView<ImageView>(R.id.ad3)
                val iv4 = holder.getView<ImageView>(R.id.ad4)
                // When the config turns ad icons off, all five ad icons in the row are hidden.
                if (!ProjectConfig.getConfig().isShowAdIcon) {
                    ivAd1.gone()
                    iv1.gone()
                    iv2.gone()
                    iv3.gone()
                    iv4.gone()
                }
                holder.getView<View>(R.id.ll_f).visibility = if (item.explode) View.VISIBLE else View.GONE
                // Only is_collected == 0 picks ic_in_1; every other value picks ic_in_11.
                ivLikeType.setImageResource(if (item.is_collected == 0) R.drawable.ic_in_1 else R.drawable.ic_in_11)
                // The top block keeps 8 dp bottom corners while collapsed and drops them to 0 when
                // exploded, so it joins the player panel shown below it.
                playStage.setImageResource(if (item.explode) R.drawable.item_stop else R.drawable.item_play)

                //Shape
                llTop.shapeBuilder
                    ?.setShapeCornersBottomLeftRadius(if (!item.explode) dpToPx(8).toFloat() else 0f)
                    ?.setShapeCornersBottomRightRadius(if (!item.explode) dpToPx(8).toFloat() else 0f)
                    ?.into(llTop)

                holder.getView<View>(R.id.cl_play).visibility = if (item.explode) View.VISIBLE else View.GONE
            }

            2 -> {
                val viewGroup = holder.getView<FrameLayout>(R.id.fl_ad)
                val position = holder.layoutPosition
                // Ad-free members get an emptied, hidden slot; otherwise the position string keys
                // the ad in the view model's views.
                if (ProjectConfig.getConfig().isMemberADFree) {
                    viewGroup.removeAllViews()
                    viewGroup.gone()
                } else {
                    (context as AdBaseActivity<*, *>).adStartFeed(viewGroup, position.toString(), viewModel.views)
                }
            }
        }
    }

    /**
     * All five update methods look up views inside cl_play of the playingPosition row and skip the
     * update when that row has no bound holder.
     */
    fun updateEndTime(maxTime: String) {
        getViewByPosition(playingPosition, R.id.cl_play)?.findViewById<TextView>(R.id.endTime)
            ?.text = maxTime
    }

    /**
     * Writes the raw integer, while updateCurrentTimeText takes an already formatted string.
     */
    fun updateCurrentTime(cTime: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.findViewById<TextView>(R.id.currentTime)
            ?.text = cTime.toString()
    }

    fun updateCurrentTimeText(string: String) {
        getViewByPosition(playingPosition, R.id.cl_play)?.findViewById<TextView>(R.id.currentTime)
            ?.text = string
    }

    fun updateProgress(cPos: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.findViewById<ProgressBar>(R.id.progressBar)
            ?.progress = cPos
    }

    /**
     * Call before updateProgress, since a ProgressBar clamps progress to its max: with max 30000,
     * progress 15000 fills half the bar.
     */
    fun setProgressMax(max: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.findViewById<ProgressBar>(R.id.progressBar)
            ?.max = max
    }
}
