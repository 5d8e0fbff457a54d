/*
 * Binds video items of type ITEM_TYPE_COM into video_item_tik_tok rows, showing the cover, title,
 * like state and like count. Each bound video's URL is queued with PreloadManager and removed
 * again once its row leaves the window. Like toggles go to the optional listener along with the
 * row position. Taps on the call-show, wallpaper and close views go to the base adapter's child
 * click handling.
 */
package com.evnelia.dudu.ui.play.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.like.LikeButton
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.video.TikTokView

import com.like.OnLikeListener
import unnamed.PreloadManager
import unnamed.hide

class VideoAdapter(
    private val datas: MutableList<VideoMultiItem>,
    private val showBottomBar: Boolean,
) : BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) {
    /**
     * If this is left null, like toggles are not reported anywhere.
     */
    var listener: LikeChangeListener? = null

    init {
        addItemType(ITEM_TYPE_COM, R.layout.video_item_tik_tok)
        addChildClickViewIds(
            R.id.tv_call_show,
            R.id.tv_wallpaper,
            R.id.tv_close
        )
    }

    private fun bindTikTokItem(holder: BaseViewHolder, bean: VideoBean) {
        // This is captured once at bind time and reused in the like callbacks, so they report the
        // position the row had when it was bound.
        val position = holder.layoutPosition
        val view = holder.getView<TikTokView>(R.id.tiktok_View)
        val llBottom = holder.getView<View>(com.cssq.base.R.id.ll)
        val imgStart = view.findViewById<ImageView>(R.id.iv_thumbnail)
        val viewCallShow = holder.getView<View>(R.id.tv_call_show)
        if (ProjectConfig.config.hideCallShow()) {
            viewCallShow.hide()
        }
        if (!showBottomBar) {
            llBottom.hide()
        }
        // This is paired with removePreloadTask in onViewDetachedFromWindow, which looks the URL
        // up again from datas.
        PreloadManager.getInstance(context).addPreloadTask(bean.videoUrl, position)
        Glide.with(context).load(bean.coverImgUrl).into(imgStart)

        // 存储viewholder
        holder.itemView.setTag(holder)
        val tvName = holder.itemView.findViewById<TextView>(com.cssq.ad.R.id.tv_name)
        tvName?.text = bean.title
        // 点赞状态/数量/
        val tvLikes = holder.getView<LikeButton>(R.id.btn_like)
        // Only an isCollect string that parses to 1 shows as liked, and null, "0" or non-numeric
        // text shows as unliked.
        tvLikes.setLiked(bean.isCollect?.toIntOrNull() == 1)
        tvLikes.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                //点赞成功
                listener?.onLikeChanged(true, position)
            }

            override fun unLiked(likeButton: LikeButton) {
                //点赞取消
                listener?.onLikeChanged(false, position)
            }
        })
        val tvLikeNum = holder.getView<TextView>(R.id.tv_like_num)
        tvLikeNum.text = bean.collectCount.toString()
        // Consumes clicks on the video view without further action
        view.setOnClickListener { }

    }



    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            // Other view types bind nothing, and an ITEM_TYPE_COM item with a null videoBean
            // throws here.
            ITEM_TYPE_COM -> bindTikTokItem(holder, item.videoBean!!)
        }
    }

    interface LikeChangeListener {
        fun onLikeChanged(like: Boolean, position: Int)
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // After detachment, layoutPosition can be -1 or past the end of the list, and runCatching
        // drops the resulting index error so detaching does not crash.
        kotlin.runCatching {
            datas[holder.layoutPosition].videoBean?.let {
                PreloadManager.getInstance(context).removePreloadTask(it.videoUrl)
            }
        }
    }
}
