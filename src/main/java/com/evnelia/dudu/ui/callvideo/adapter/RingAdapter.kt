/*
 * Binds a mixed list of ringtone rows (item type 1) and ad slots (item type 2) and drives the play
 * panel of one row from outside. For ringtone rows, `convert` fills the texts, icon and like
 * state, and the `explode` flag decides whether the row is expanded. Ad slots either load an ad
 * into a `FrameLayout`, cached per position in the view model's `viewCache`, or are emptied for
 * ad-free members. The `update*` methods write timing and progress into the row at
 * `playingPosition`, so the caller must set that index first.
 */
package com.evnelia.dudu.ui.callvideo.adapter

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
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.cssq.ad.SQAdManager
import unnamed.NumberFormatUtils
import unnamed.dpToPx
import unnamed.hide

class RingAdapter(private val viewModel: HomeVpFragmentViewModel) : 
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>(null) {

    /**
     * Index of the row whose play panel receives the `update*` calls; -1 means no row is playing.
     * While it matches no visible row, the safe calls in those methods do nothing.
     */
    var playingPosition = -1

    init {
        // `convert` switches on these same numbers, so an item's type must be 1 or 2 to be bound.
        addItemType(1, R.layout.item_ring)
        addItemType(2, R.layout.item_common_ad_layout)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemBean) {
        when (helper.itemViewType) {
            1 -> {
                // Type-1 items must carry a `RingtoneBean`; any other data type throws a
                // `ClassCastException` here.
                val bean = item.data as RingtoneBean
                val iv = helper.getView<ImageView>(com.cssq.ad.R.id.iv)
                val tv_name = helper.getView<TextView>(com.cssq.ad.R.id.tv_name)
                val tv_singer = helper.getView<TextView>(R.id.tv_singer)
                val tv_duration = helper.getView<TextView>(com.cssq.base.R.id.tv_duration)
                val tv_listener = helper.getView<TextView>(R.id.tv_listener)
                val iv_like_type = helper.getView<ImageView>(R.id.iv_like_type)
                val play_stage = helper.getView<ImageView>(R.id.play_stage)
                val iv_ad1 = helper.getView<ImageView>(R.id.iv_ad1)
                val ll_top = helper.getView<ShapeConstraintLayout>(R.id.ll_top)
                Glide.with(iv).load(bean.iconUrl).into(iv)
                tv_name.text = bean.musicName
                tv_singer.text = bean.singer
                // The duration string gets a seconds suffix, so "30" shows as "30秒".
                tv_duration.text = bean.duration + "秒"
                // A count that is not a plain integer, such as "1.2w", parses to null and is shown
                // as 0.
                val listenerCount = bean.playCount.toIntOrNull()
                tv_listener.text = NumberFormatUtils.formatCount(listenerCount ?: 0)
                val progressBar = helper.itemView.findViewById<ProgressBar>(R.id.progressBar)
                // The bar is disabled on every bind; its value changes only through
                // `updateProgress` and `updateProgressMax`.
                progressBar.isEnabled = false

                val ad1 = helper.getView<ImageView>(R.id.ad1)
                val ad2 = helper.getView<ImageView>(R.id.ad2)
                val ad3 = helper.getView<ImageView>(R.id.ad3)
                val ad4 = helper.getView<ImageView>(R.id.ad4)
                
                // When the config turns ad icons off, all five ad image views in the row are
                // hidden.
                if (!ProjectConfig.getConfig().isShowAdIcon) {
                    iv_ad1.hide()
                    ad1.hide()
                    ad2.hide()
                    ad3.hide()
                    ad4.hide()
                }
                
                val llF = helper.getView<View>(R.id.ll_f)
                // `explode` drives four things together: this `ll_f` block, the stop/play icon,
                // the bottom corner radius and the visibility of `cl_play`.
                llF.visibility = if (bean.explode) View.VISIBLE else View.GONE
                // `is_collected` equal to 0 shows the not-liked icon; any other value shows the
                // liked one.
                iv_like_type.setImageResource(if (bean.is_collected == 0) R.drawable.ic_in_1 else R.drawable.ic_in_11)
                play_stage.setImageResource(if (bean.explode) R.drawable.item_stop else R.drawable.item_play)

                // Bottom corners are rounded only while the play panel is collapsed
                ll_top.shapeBuilder.setShapeCornersBottomLeftRadius(if (!bean.explode) dpToPx(8).toFloat() else 0f)
                    .setShapeCornersBottomRightRadius(if (!bean.explode) dpToPx(8).toFloat() else 0f)
                    .into(ll_top)
                
                helper.getView<View>(R.id.cl_play).visibility = if (!bean.explode) View.GONE else View.VISIBLE
            }
            2 -> {
                val adIcon = helper.getView<FrameLayout>(R.id.fl_ad)
                // The key is the layout position, so an ad slot that returns to the same position
                // reuses the view cached under that key.
                val adKey = helper.layoutPosition.toString()
                // For ad-free members the container's children are removed and the container is
                // hidden instead of loading an ad.
                if (ProjectConfig.getConfig().isMemberADFree) {
                    adIcon.removeAllViews()
                    adIcon.hide()
                } else {
                    SQAdManager.loadAd(context, adIcon, adKey, 
                        viewModel.viewCache)
                }
            }
        }
    }

    fun updateEndTime(maxTime: String) {
        // Looks up `cl_play` in the playing row and sets its `endTime` text; the shown value is
        // passed in already formatted.
        val view = getViewByPosition(playingPosition, R.id.cl_play)
        view?.findViewById<TextView>(R.id.endTime)?.text = maxTime
    }

    fun updateCurrentTime(currentTime: Int) {
        val view = getViewByPosition(playingPosition, R.id.cl_play)
        // Shows the raw integer, so 75 appears as "75"; use `setCurrentTimeText` for a formatted
        // string.
        view?.findViewById<TextView>(R.id.currentTime)?.text = currentTime.toString()
    }

    fun setCurrentTimeText(string: String) {
        val view = getViewByPosition(playingPosition, R.id.cl_play)
        view?.findViewById<TextView>(R.id.currentTime)?.text = string
    }

    fun updateProgress(progress: Int) {
        val view = getViewByPosition(playingPosition, R.id.cl_play)
        // The value is only meaningful relative to the max set through `updateProgressMax`.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = progress
    }

    fun updateProgressMax(max: Int) {
        val view = getViewByPosition(playingPosition, R.id.cl_play)
        view?.findViewById<ProgressBar>(R.id.progressBar)?.max = max
    }

    companion object
}
