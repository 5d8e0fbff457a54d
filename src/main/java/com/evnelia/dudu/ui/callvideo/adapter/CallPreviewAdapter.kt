/*
 * Binds full-screen preview pages for a list of VideoMultiItem, using one layout for item type 1
 * that shows a cover, title, like button and action buttons. Binding queues a preload of the video
 * URL at the page position, and detaching removes it, so preload tasks follow the pages currently
 * attached. Ad icons and the call-show entry follow ProjectConfig, and the header follows
 * showHeader. Like toggles go to an optional LikeListener along with the bound position.
 */
package com.evnelia.dudu.ui.callvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.ad.R as AdR
import com.cssq.base.config.ProjectConfig
import com.like.LikeButton
import com.like.OnLikeListener
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.video.TikTokView
import unnamed.PreloadManager
import unnamed.hide
import unnamed.show

class CallPreviewAdapter(datas: MutableList<VideoMultiItem>, private val showHeader: Boolean ) :
    BaseMultiItemQuickAdapter<VideoMultiItem, BaseViewHolder>(datas) {

    /**
     * Holds the same list object given to the superclass, so lookups by position in
     * onViewDetachedFromWindow see the adapter's current data.
     */
    private val items: List<VideoMultiItem> = datas

    init {
        addItemType(1, R.layout.call_preview_item_tik_tok)
        // Clicks on these child views go to the adapter's child click listener rather than the
        // item click.
        addChildClickViewIds(
            R.id.ll_call_show,
            R.id.ll_wallpaper,
            R.id.btn_like,
            R.id.tv_cd,
            R.id.tv_ring,
            R.id.tv_crb_ring,
            R.id.tv_share,
            R.id.iv_set_wallpaper_ad,
            R.id.iv_set_call_show_ad,
            R.id.t1,
            R.id.t2,
            R.id.t3,
            R.id.t4,
            R.id.t5
        )
    }

    override fun convert(holder: BaseViewHolder, item: VideoMultiItem) {
        when (holder.itemViewType) {
            1 -> {
                // Type 1 items must carry a videoBean; a null one throws here.
                val videoBean = item.videoBean!!
                bindItem(holder, videoBean)

            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // layoutPosition can be -1 or past the end of the list after changes. runCatching drops
        // the resulting exception, so detaching never fails.
        runCatching {
            val videoInfoBean = items[holder.layoutPosition].videoBean
            videoInfoBean?.let {
                PreloadManager.getInstance(context).removePreloadTask(it.videoUrl)
            }
        }
    }


    private fun bindItem(
        holder: BaseViewHolder,
        videoInfoBean: VideoBean
    ) {
        val position = holder.layoutPosition
        val tikTokView = holder.getView<TikTokView>(R.id.tiktok_View)
        val llMain = holder.getView<View>(com.cssq.base.R.id.ll)
        val mThumb: ImageView = tikTokView.findViewById(R.id.iv_thumbnail)
        val iv_set_wallpaper_ad = holder.getView<View>(R.id.iv_set_wallpaper_ad)
        val iv_set_call_show_ad = holder.getView<View>(R.id.iv_set_call_show_ad)
        val ad1 = holder.getView<View>(R.id.ad1)
        val ad2 = holder.getView<View>(R.id.ad2)
        val llCallShow = holder.getView<View>(R.id.ll_call_show)
        val flag = holder.getView<View>(R.id.flag)
        // Both branches set visibility because holders are reused for other pages.
        if (ProjectConfig.config.isShowAdIcon) {
            iv_set_wallpaper_ad.show()
            iv_set_call_show_ad.show()
            ad1.show()
            ad2.show()
        } else {
            iv_set_wallpaper_ad.hide()
            iv_set_call_show_ad.hide()
            ad1.hide()
            ad2.hide()
        }
        if (ProjectConfig.config.hideCallShow()){
            llCallShow.hide()
            flag.hide()
        }

        if (!showHeader) {
            llMain.hide()
        }

        val preLoadManager = PreloadManager.getInstance(context)
        // Paired with removePreloadTask on detach, and keyed by the same videoUrl.
        preLoadManager.addPreloadTask(videoInfoBean.videoUrl, position) // 添加预缓存
        Glide.with(context).load(videoInfoBean.coverImgUrl).into(mThumb)
        // Lets code that holds only the item view reach its holder.
        holder.itemView.tag = holder
        // position is captured at bind time, so callbacks report that index even if the item later
        // moves.
        holder.getView<LikeButton>(R.id.btn_like).setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                likeListener?.onLikeChanged(true, position)
            }

            override fun unLiked(likeButton: LikeButton) {
                likeListener?.onLikeChanged(false, position)
            }

        })
        holder.getView<TextView>(AdR.id.tv_title).text = videoInfoBean.title.toString()
    }


    interface LikeListener {
        fun onLikeChanged(isLiked: Boolean, position: Int)
    }

    /**
     * Null until setLikeListener is called; until then, like toggles are reported to no one.
     */
    private var likeListener: LikeListener? = null

    fun getLikeListener(): LikeListener? {
        return likeListener
    }

    fun setLikeListener(likeListener: LikeListener?) {
        this.likeListener = likeListener
    }

    companion object
}
