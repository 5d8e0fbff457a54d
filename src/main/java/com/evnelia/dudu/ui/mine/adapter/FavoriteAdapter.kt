/*
 * Shows favourite ringtones mixed with ad slots, choosing the layout from each item's view type.
 * Ring rows can be expanded into an inline player panel. playingPosition marks the playing row,
 * and the player-update methods change only that row's panel if its view exists. Ad rows load an
 * ad keyed by row position with the view model's views, or stay empty for ad-free members.
 */
package com.evnelia.dudu.ui.mine.adapter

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
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteRingFragmentViewModel
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils.formatCount
import unnamed.dpToPx
import unnamed.hide

class FavoriteAdapter(private val viewModel: FavoriteRingFragmentViewModel) : BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(){
    /**
     * Type 1 is a favourite ring row and type 2 is an ad row. Any other type gets no binding.
     */
    init {
        addItemType(1,R.layout.item_favorite)
        addItemType(2,R.layout.item_common_ad_layout)
    }
    /**
     * Stays -1 until the owner marks a playing row. Until then every update method finds no view
     * and does nothing.
     */
    var playingPosition = -1

    override fun convert(holder: BaseViewHolder, multiItemBean: MultiItemBean) {
        when (holder.itemViewType) {
            1 -> {
                // A type-1 item must hold a RingtoneBean, or this cast throws.
                val item = multiItemBean.data as RingtoneBean
                val iconImage = holder.getView<ImageView>(com.cssq.ad.R.id.iv)
                val nameTv = holder.getView<TextView>(com.cssq.ad.R.id.tv_name)
                val singerTv = holder.getView<TextView>(R.id.tv_singer)
                val durationTv = holder.getView<TextView>(com.cssq.base.R.id.tv_duration)
                val listenTv = holder.getView<TextView>(R.id.tv_listener)
                val likeTypeIv = holder.getView<ImageView>(R.id.iv_like_type)
                val playStageIv = holder.getView<ImageView>(R.id.play_stage)
                val adIcon1 = holder.getView<ImageView>(R.id.iv_ad1)
                val ll_top = holder.getView<ShapeConstraintLayout>(R.id.ll_top)

                Glide.with(iconImage).load(item.iconUrl)
                    .into(iconImage)


                nameTv.text = item.musicName
                singerTv.text = item.singer
                durationTv.text = item.duration.toString() + "秒"
                // playCount is a string here. A value that does not parse as an Int, such as
                // "1.2w" or "", counts as 0 before formatting.
                val integer: Int? = item.playCount.toIntOrNull()
                listenTv.text = formatCount(integer?:0).toString()

                val ad1 = holder.getView<ImageView>(R.id.ad1)
                val ad2 = holder.getView<ImageView>(R.id.ad2)
                val ad3 = holder.getView<ImageView>(R.id.ad3)
                val ad4 = holder.getView<ImageView>(R.id.ad4)
                // Hides the row's five ad images when the config disables ad icons.
                if (!ProjectConfig.config.isShowAdIcon) {
                    adIcon1.hide()
                    ad1.hide()
                    ad2.hide()
                    ad3.hide()
                    ad4.hide()
                }

                // The ll_f area shows only while the row is expanded.
                holder.getView<View>(R.id.ll_f).visibility =
                    if (item.explode) View.VISIBLE else View.GONE


                // 0 in is_collected picks ic_in_1, and any other value picks ic_in_11.
                likeTypeIv.setImageResource(if (item.is_collected == 0) R.drawable.ic_in_1 else R.drawable.ic_in_11)
                playStageIv.setImageResource(if (item.explode) R.drawable.item_stop else R.drawable.item_play
                )
                // Collapsed rows get 8dp bottom corners. Expanded rows get square corners so the
                // card joins the player panel.
                val builder = ll_top.shapeBuilder
                builder?.setShapeCornersBottomLeftRadius(if (!item.explode) dpToPx(8).toFloat() else 0f)
                    ?.setShapeCornersBottomRightRadius(if (!item.explode) dpToPx(8).toFloat() else 0f)?.into(ll_top)
                // The player panel that the update methods write into is visible only while the
                // row is expanded.
                holder.getView<View>(R.id.cl_play).visibility =
                    if (item.explode) View.VISIBLE else View.GONE
            }

            2 -> {
                val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
                // The row position string is the ad key passed to SQAdManager.
                val position = holder.layoutPosition
                // Ad-free members get an emptied and hidden container.
                if (ProjectConfig.config.isMemberADFree) {
                    flAd.removeAllViews()
                    flAd.hide()
                } else {
                    SQAdManager.loadAd(context, flAd, position.toString(), viewModel.views)
                }
            }
        }
    }

    /**
     * Sets the end time text in the playing row's panel.
     */
    fun updateEndTime(maxTime: String) {
        getViewByPosition(playingPosition, R.id.cl_play)?.let {
            it.findViewById<TextView>(R.id.endTime).text = maxTime
        }
    }

    /**
     * Writes the integer time as plain text.
     */
    fun updateCurrentTime(time: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.let {
            it.findViewById<TextView>(R.id.currentTime).text = time.toString()
        }
    }

    /**
     * Takes already formatted time text.
     */
    fun updateCurrentTimeText(string: String) {
        getViewByPosition(playingPosition, R.id.cl_play)?.let {
            it.findViewById<TextView>(R.id.currentTime).text = string
        }
    }

    /**
     * Moves the playing row's progress bar, which is bounded by the value from setProgressMax.
     */
    fun updateProgress(progress: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.let {
            it.findViewById<ProgressBar>(R.id.progressBar).progress = progress
        }
    }

    /**
     * Should be called before updateProgress so the progress range is correct.
     */
    fun setProgressMax(max: Int) {
        getViewByPosition(playingPosition, R.id.cl_play)?.let {
            it.findViewById<ProgressBar>(R.id.progressBar).max = max
        }
    }
}
