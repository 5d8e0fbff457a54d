/*
 * Shows a vertically paged list of videos and plays the current page with one shared VideoView
 * that is moved into whichever page is selected. newInstance packs the start index, videos and
 * label flag into arguments. initVar must run before initView, because initViewPager builds the
 * adapter from videoList. Page selection posts startPlay, which releases the player, detaches it
 * from its old page, loads the preloadManager URL and attaches it to the new page's container.
 * Scroll-state changes pause or resume preloading around currentPosition, and a state listener
 * records in playPositions the pages resumed after a pause.
 */
package com.evnelia.dudu.ui.play.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.databinding.FragmentTiktokBinding
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.play.adapter.VideoAdapter
import com.evnelia.dudu.ui.video.TikTokController
import com.evnelia.dudu.ui.video.TikTokView
import unnamed.PreloadManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class SetWallFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentTiktokBinding>() {
    /**
     * A single player is reused for every page instead of one per page, so only the selected page
     * ever shows video.
     */
    private var videoView: VideoView? = null
    private lateinit var adapter: VideoAdapter
    /**
     * Changes only inside startPlay, and only when a laid-out holder for the position is found;
     * onPageSelected ignores a position equal to it.
     */
    private var currentPosition = 0
    private var videoController: TikTokController? = null
    private lateinit var preloadManager: PreloadManager

    private lateinit var pagerRecycler: RecyclerView
    /**
     * Set to true when the new page index is below the index held at drag start, and passed to
     * preloadManager together with currentPosition.
     */
    private var scrollDown: Boolean = false

    // 传入 ViewPager 中视频索引，用于初始化
    private var mIndex: Int = 0

    private lateinit var videoList: MutableList<VideoMultiItem>

    private var showVideoLabel: Boolean = true

    interface OnNearEndListener {
        fun onNearEnd()
    }
    /**
     * Fired by startPlay when the second-to-last item starts, giving a chance to append more
     * videos.
     */
    private var pageListener: OnNearEndListener? = null

    companion object{
        /**
         * The bundle keys here must match the ones read back in initVar.
         */
        fun newInstance(index: Int, videos: ArrayList<VideoBean>, showLabel: Boolean): SetWallFragment {
            val fragment = SetWallFragment()
            val bundle = Bundle().apply {
                putInt("index",index)
                putParcelableArrayList("data", videos)
                putBoolean("show_video_label",showLabel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var wasPaused = false
    /**
     * Holds distinct pager positions whose playback resumed on the same page it was paused on;
     * contains() prevents duplicates.
     */
    private val playPositions = ArrayList<Int>()
    /**
     * 开始播放
     */
    private fun startPlay(position: Int) {
        val data = videoList
        if (data.isEmpty()) return

        // Only children currently attached to the RecyclerView are searched, so if the target page
        // is not laid out yet the call does nothing; callers post it for that reason.
        val childCount = pagerRecycler.childCount

        for (i in 0 until childCount) {
            // Children whose tag is not a BaseViewHolder are skipped.
            val holder = pagerRecycler.getChildAt(i).tag as? BaseViewHolder
            if (holder == null || holder.layoutPosition != position) continue
            // 记录当前播放位置
            currentPosition = position

            // With 10 items, reaching position 8 fires onNearEnd; it fires again each time that
            // page is played.
            if (position == data.size - 2) {
                pageListener?.onNearEnd()
            }

            when (holder.itemViewType) {
                ITEM_TYPE_AD -> {
                    // Ad pages only pause the player, leaving it attached to the previous video
                    // page.
                    videoView?.pause()
                }
                ITEM_TYPE_COM -> {
                    // 释放之前的，相当于切换视频
                    videoView?.release()
                    (videoView?.parent as? ViewGroup)?.removeView(videoView)
                    // 设置视频地址，播放
                    val playUrl = data[position].videoBean?.videoUrl
                    val proxyUrl = preloadManager.getPlayUrl(playUrl)
                    LogUtil.e("startPlay: position: $position  url: $proxyUrl")
                    videoView?.setUrl(proxyUrl)
                    // 添加到正在播放的容器中
                    val tiktokView = holder.getView<TikTokView>(R.id.tiktok_View)
                    val container = holder.getView<ConstraintLayout>(R.id.cl_container)
                    // The page's TikTokView is registered as a controller component, and the
                    // player is inserted at child index 0 so it is drawn beneath the page's other
                    // views.
                    videoController?.addControlComponent(tiktokView, true)
                    container.addView(videoView, 0)
                    videoView?.setMute(false)
                    videoView?.start()
                }
            }
            // Stops after the first matching holder.
            break
        }
    }

    /**
     * 初始化
     */
    override fun initVar() {
        preloadManager = PreloadManager.getInstance(requireContext())
        arguments?.apply {
            mIndex = getInt("index")
            val videos = getParcelableArrayList<VideoBean>("data")
            // A missing list becomes an empty one, so startPlay returns immediately rather than
            // failing.
            videoList = toMultiItems(videos ?: ArrayList())
            showVideoLabel = getBoolean("show_video_label")
        }
    }

    private fun toMultiItems(list: MutableList<VideoBean>): MutableList<VideoMultiItem> {
        val result = mutableListOf<VideoMultiItem>()
        for (item in list) {
            result.add(
                VideoMultiItem(item,ITEM_TYPE_COM)
            )
        }
        return result
    }

    private fun setAdapterListener() {

        adapter.listener = (object : VideoAdapter.LikeChangeListener {
            override fun onLikeChanged(isLiked: Boolean, position: Int) {

            }

        })
    }

    private fun initPlayer() {
        // 创建VideoView实例
        videoView = VideoView(requireContext()).apply {
            // 设置是否循环播放
            setLooping(true)
        }
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoController = TikTokController(requireContext())
        videoView?.setVideoController(videoController)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            private var pausedPosition = 0
            // Example: pausing on page 3 sets pausedPosition to 3; playing again on page 3 adds 3,
            // but if page 4 is current by then nothing is added. In both cases wasPaused is
            // cleared.
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // 只记录真正播放成功的位置
                    VideoView.STATE_PLAYING -> {
                        if (wasPaused) {
                            if (pausedPosition == mDataBinding.viewPager.currentItem && !playPositions.contains(
                                    mDataBinding.viewPager.currentItem
                                )
                            ) {
                                playPositions.add(mDataBinding.viewPager.currentItem)
                            }
                            wasPaused = false
                        }
                    }
                    VideoView.STATE_PAUSED -> {
                        pausedPosition = mDataBinding.viewPager.currentItem
                        wasPaused = true
                    }
                    else -> {

                    }
                }


            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tiktok
    }

    override fun initView() {
        initPlayer()
        initViewPager()
        // Posted so the pager has laid out its first pages before scrolling or playing.
        mDataBinding.viewPager.post {
            scrollToIndex()
        }
        setAdapterListener()
    }

    /**
     * 滑动指定位置
     */
    private fun scrollToIndex() {
        // Index 0 calls startPlay directly because currentPosition already starts at 0, so
        // onPageSelected(0) would return early; other indexes rely on setCurrentItem triggering
        // onPageSelected.
        if (mIndex == 0) {
            startPlay(0)
        } else {
            mDataBinding.viewPager.setCurrentItem(mIndex, false)
        }
    }

    /**
     * 初始化viewpager
     */
    private fun initViewPager() {
        // Keeps up to four pages on each side built, so nearby holders stay attached.
        mDataBinding.viewPager.offscreenPageLimit = 4
        adapter = VideoAdapter(videoList, showVideoLabel)
        mDataBinding.viewPager.adapter = adapter
        adapter.setEmptyView(R.layout.common_list_loading_layout)
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // The page held when a drag starts becomes the reference for working out
                    // scrollDown.
                    lastPosition = mDataBinding.viewPager.currentItem
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading resumes only once the pager settles and is paused while it is
                    // dragging or settling.
                    preloadManager.resumePreload(currentPosition, scrollDown)
                } else {
                    preloadManager.pausePreload(currentPosition, scrollDown)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 表示没有切换过
                if (position == lastPosition) return

                // 表明下滑
                scrollDown = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return

                mDataBinding.viewPager.post {
                    // Posted so the selected page's holder is laid out before startPlay searches
                    // for it.
                    startPlay(position)
                }
            }
        })
        // ViewPager2 hosts its pages in an internal RecyclerView at child 0, and startPlay reads
        // the holder tags from that RecyclerView.
        pagerRecycler = mDataBinding.viewPager.getChildAt(0) as RecyclerView

    }


    override fun lazyLoadData() {
    }



    override fun loadData() {

    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // The shared player is released when the fragment itself is destroyed.
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // 延迟200毫秒暂停播放
        videoView?.postDelayed({ videoView?.pause() }, 200)
    }

    override fun onResume() {
        super.onResume()
        // Only a normal video page resumes playback; on an ad page the player stays paused.
        if (adapter.getItemViewType(mDataBinding.viewPager.currentItem) == ITEM_TYPE_COM) {
            videoView?.resume()
        }
    }
}
