/*
 * Shows a vertical pager of videos and plays the current page, muted and looping, in one shared
 * VideoView that is moved into whichever page becomes current. Items come from the fragment
 * arguments (a start index and a list) and later from the activity-scoped view model's video list,
 * and each VideoBean becomes a multi-type item in the adapter's list. Page callbacks call
 * startPlay, which finds the matching on-screen holder, moves the player into it and asks
 * PreloadManager for the play URL, while the scroll state pauses or resumes preloading. datas and
 * mPreloadManager are lateinit and first set in initVar, so the pager and player code need initVar
 * to have run first.
 */
package com.evnelia.dudu.ui.play.fragment

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.Utils
import com.google.gson.Gson
import com.like.LikeButton
import com.evnelia.dudu.databinding.FragmentTiktokBinding
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.repository.bean.ITEM_TYPE_COM
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.play.adapter.VideoAdapter
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import com.evnelia.dudu.ui.video.TikTokController
import com.evnelia.dudu.ui.video.TikTokView
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import unnamed.PreloadManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import xyz.doikki.videoplayer.player.VideoView

class VideoFragment : AdBaseLazyFragment<PlayMusicViewModel, FragmentTiktokBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * the same videoList.
     */
    private val playMusicViewModel: PlayMusicViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            PlayMusicViewModel::class.java
        )
    }
    private lateinit var playerViewModel: PlayerViewModel
    private var videoView: VideoView? = null
    /**
     * Index of the page last played by startPlay; onPageSelected skips a page equal to it, so page
     * 0 is started directly rather than through the callback.
     */
    private var currentPosition = 0
    internal lateinit var tikTokAdapter: VideoAdapter
    private lateinit var mPreloadManager: PreloadManager
    private var videoController: TikTokController? = null
    private lateinit var mViewPagerImpl: RecyclerView
    /**
     * True when the drag moved toward lower indices; passed to PreloadManager with currentPosition
     * when preloading is paused or resumed.
     */
    private var isScrollDown = false
    private var initialIndex: Int = 0
    private lateinit var datas: MutableList<VideoMultiItem>
    /**
     * Passed to the adapter constructor; it stays true when the fragment has no arguments.
     */
    private var showVideoLabel = true
    private var loadMoreListener: LoadMoreListener? = null

    private fun initAdapterListeners() {

        // Reads isCollect as a number, where only 1 counts as collected, and asks for the opposite
        // state. On callback it flips the string and rebinds the row. Example: "1" gives
        // hasCollected true, so false is requested and the string becomes "0". Null or non-numeric
        // text counts as not collected, so true is requested.
        tikTokAdapter.listener = object : VideoAdapter.LikeChangeListener {
            override fun onLikeChanged(isLiked: Boolean, position: Int) {
                val item = tikTokAdapter.data[position]
                val bean = item.videoBean!!
                val localIsCollect = bean.isCollect
                var hasCollected = false
                localIsCollect?.let { collect ->
                    val isLike = collect.toIntOrNull()
                    if (isLike != null && isLike == 1) {
                        hasCollected = true
                    }
                }
                playMusicViewModel.likeVideo(
                    requireActivity(),
                    bean.id,
                    !hasCollected
                ) {
                    bean.isCollect = if (bean.isCollect == "1") "0" else "1"
                    tikTokAdapter.notifyItemChanged(position)
                }
            }

        }
        // Dispatches child clicks by view id. The close button opens SetTimerDialog, tagged with
        // its simple class name.
        tikTokAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = tikTokAdapter.data[position].videoBean!!
            when (view.id) {
                R.id.tv_call_show -> setAsCallShow(bean)
                R.id.tv_wallpaper -> setAsWallpaper(bean)
                R.id.tv_close -> {
                    val dialog = SetTimerDialog()
                    dialog.show(
                        requireActivity().getSupportFragmentManager(),
                        SetTimerDialog::class.java.getSimpleName()
                    )
                }
            }
        }

    }

    /**
     * Set when the player pauses and cleared on the next PLAYING state, so only a pause followed
     * by playback is checked.
     */
    private var isPlayCompleted = false
    private val playedPositions = mutableListOf<Int>() // 存储已计数的位置

    private fun initPlayer() {
        // Looping makes a finished clip restart instead of completing.
        videoView = VideoView(requireContext()).apply { setLooping(true) }
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoController = TikTokController(requireContext())
        videoView?.setVideoController(videoController)
        videoView?.setOnStateChangeListener(object :
            xyz.doikki.videoplayer.player.BaseVideoView.SimpleOnStateChangeListener() {
            // Pager page at the moment of the last pause. This is separate from the lastPosition
            // kept by the page callback.
            private var lastPosition = 0
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    xyz.doikki.videoplayer.player.VideoView.STATE_PAUSED -> {
                        lastPosition = mDataBinding.viewPager.currentItem
                        isPlayCompleted = true // 标记播放暂停
                    }

                    xyz.doikki.videoplayer.player.VideoView.STATE_PLAYING -> {
                        if (isPlayCompleted) {
                            // 检查位置是否相同且未被计数
                            val currentPos = mDataBinding.viewPager.currentItem
                            // Example: a pause and then playback on page 3 adds 3, and a later
                            // pause and playback there adds nothing. A pause on 3 followed by
                            // playback on 4 adds nothing, but the flag is still reset.
                            if (lastPosition == currentPos && !playedPositions.contains(currentPos)) {
                                playedPositions.add(mDataBinding.viewPager.currentItem)
                            }
                            isPlayCompleted = false // 重置标记
                        }
                    }
                }
            }
        })
    }

    private fun scrollToInitialPosition() {
        // Index 0 must be started here because onPageSelected ignores a page equal to
        // currentPosition, which starts at 0. For any other index, setCurrentItem triggers
        // onPageSelected, which plays it.
        if (initialIndex == 0) {
            // 如果是第一个视频，直接开始播放
            startPlay(0)
        } else {
            // 如果不是第一个视频，滚动到目标位置
            mDataBinding.viewPager.setCurrentItem(initialIndex, false)
        }
    }

    private fun initViewPager() {
        // Keeps up to four pages on each side bound, so nearby holders exist when startPlay scans
        // the pager's children.
        mDataBinding.viewPager.offscreenPageLimit = 4
        tikTokAdapter =
            VideoAdapter(
                datas,
                showVideoLabel
            )
        mDataBinding.viewPager.adapter = tikTokAdapter
        // Loading layout stays visible while the list is empty; the observer swaps in
        // video_empty_layout when the list is empty.
        tikTokAdapter.setEmptyView(R.layout.common_list_loading_layout)

        // 监听页面切换
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0
            // Drag start records the page. IDLE resumes preloading around currentPosition, and
            // every other state (dragging or settling) pauses it.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // 开始拖动，记录起始位置
                    lastPosition = mDataBinding.viewPager.currentItem
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(currentPosition, isScrollDown)
                } else {
                    mPreloadManager.pausePreload(currentPosition, isScrollDown)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // ViewPager2 reports the page above the offset. Example: a drag from page 5 back
                // toward 4 reports 4, so isScrollDown becomes true; a drag forward reports 5 and
                // returns, keeping the earlier value.
                if (position == lastPosition) return // 忽略回弹
                isScrollDown = position < lastPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) return
                // Posted so the new page's holder is laid out and attached before startPlay scans
                // the children.
                mDataBinding.viewPager.post {
                    startPlay(position)
                }
            }
        })

        // 获取内部的 RecyclerView
        mViewPagerImpl = mDataBinding.viewPager.getChildAt(0) as RecyclerView
    }

    private fun setAsCallShow(videoBean: VideoBean) {
        // Pauses the music player before leaving for SetCallShowActivity.
        playerViewModel.pause()
        val preloadManager = PreloadManager.getInstance(Utils.getApp())
        // A cached video is sent with its local cache path under "path"; otherwise only the bean
        // list is sent, under "data".
        if (preloadManager.isCached(videoBean.videoUrl)) {
            val absolutePath = preloadManager.getCachePath(videoBean.videoUrl)
            val intent = Intent(
                requireContext(),
                SetCallShowActivity::class.java
            )
            intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
            intent.putExtra("path", absolutePath)
            startActivity(intent)
        } else {
            val intent = Intent(
                requireContext(),
                SetCallShowActivity::class.java
            )
            intent.putParcelableArrayListExtra("data", arrayListOf(videoBean))
            startActivity(intent)
        }
    }

    private fun setAsWallpaper(bean: VideoBean) {
        playerViewModel.pause()
    }

    // 播放视频
    private fun startPlay(position: Int) {
        //数据为空直接return掉
        if (datas.isEmpty()) {
            return
        }
        // Only attached children whose tag is a BaseViewHolder at this layout position are used.
        // If none matches, nothing plays and currentPosition keeps its old value.
        for (i in 0 until mViewPagerImpl.childCount) {
            val itemView = mViewPagerImpl.getChildAt(i)
            val tag = itemView.tag
            if ((tag is BaseViewHolder) && (tag.layoutPosition == position)) {
                currentPosition = position
                // 滑动到倒数2个item时加载更多
                if (position == datas.size - 2) {
                    loadMoreListener?.onLoadMore()
                }
                when (tag.itemViewType) {
                    //视频
                    ITEM_TYPE_COM -> {
                        // Release stops the previous stream. A view can have only one parent, so
                        // it is detached here before addView below would otherwise fail.
                        videoView?.release()
                        videoView?.let { view ->
                            val parent = view.parent
                            // 将 videoView 从原来的父布局移除
                            if (parent is ViewGroup) {
                                parent.removeView(view)
                            }
                        }
                        val item = datas[position]
                        val videoBean = item.videoBean
                        val videoUrl = videoBean?.videoUrl
                        // The URL may be null when the item has no bean; PreloadManager maps it to
                        // the address actually played.
                        val playUrl = mPreloadManager.getPlayUrl(videoUrl)
                        LogUtil.e("startPlay: position: $position  url: $playUrl")
                        videoView?.setUrl(playUrl)
                        val tiktokView = tag.getView<TikTokView>(R.id.tiktok_View)
                        val cl_container = tag.getView<ConstraintLayout>(R.id.cl_container)
                        val btnLike = tag.getView<LikeButton>(R.id.btn_like)
                        val tvLikesNum = tag.getView<TextView>(R.id.tv_like_num)
                        val ivHead = tag.getView<ImageView>(R.id.iv_head)
                        // Loads the cover after 200 ms and skips it if the fragment no longer has
                        // a context. A missing cover URL becomes an empty string, and the app logo
                        // is shown on error.
                        ivHead.postDelayed({
                            Glide.with(context ?: return@postDelayed)
                                .load(item.videoBean?.coverImgUrl ?: "")
                                .error(R.drawable.icon_app_logo)
                                .into(ivHead)
                        }, 200)
                        videoController?.addControlComponent(tiktokView, true)
                        // Index 0 puts the video beneath the container's other children, so the
                        // page's controls stay on top.
                        cl_container.addView(videoView, 0)
                        videoView?.setMute(true)
                        videoView?.start()
                    }
                    ITEM_TYPE_AD -> {
                        // Ad pages only pause the shared player, which stays in the page it was
                        // last added to.
                        videoView?.pause()
                    }
                }
                break
            }
        }
    }

    /**
     * Every bean becomes ITEM_TYPE_COM; this function never creates ad items.
     */
    private fun toMultiItems(videoBeanList: List<VideoBean>): MutableList<VideoMultiItem> {
        val dataItems: MutableList<VideoMultiItem> = ArrayList()
        //返回数据
        for (bean in videoBeanList) {
            dataItems.add(
                VideoMultiItem(
                    bean,
                    ITEM_TYPE_COM
                )
            )
        }
        return dataItems
    }

    // 加载更多数据的回调
    fun setVideos(videos: List<VideoBean>, isRefresh: Boolean) {
        // A refresh clears the list and restarts at page 0 by calling startPlay directly.
        // Otherwise the new items are appended. Example: with 10 items and 5 new ones, positions
        // 10–14 are reported as inserted.
        if (isRefresh) {
            datas.clear()
        }
        if (datas.isEmpty()) {
            datas.addAll(toMultiItems(videos))
            tikTokAdapter.setList(datas)
            // 初始化后立即播放第一个视频
            mDataBinding.viewPager.post {
                startPlay(0)
            }
        } else {
            val startPosition = datas.size
            datas.addAll(toMultiItems(videos))
            tikTokAdapter.notifyItemRangeInserted(startPosition, videos.size)
        }
    }

    override fun initDataObserver() {
        //视频数据
        playMusicViewModel.videoList.observe(this) { videos ->
            LogUtil.d("dev", "视频显示，" + Gson().toJson(videos))
            // An empty result clears the adapter and shows video_empty_layout in place of the
            // loading view.
            if (videos.isEmpty()) {
                tikTokAdapter.setList(ArrayList())
                tikTokAdapter.setEmptyView(R.layout.video_empty_layout)
            } else {
                setVideos(videos, true)
            }
        }
    }

    override fun initVar() {
        mPreloadManager = PreloadManager.getInstance(requireContext())
        arguments?.also { bundle ->
            initialIndex = bundle.getInt("index")
            val parcelableArrayList = bundle.getParcelableArrayList<VideoBean>("data")
            // A missing "data" list yields an empty item list.
            datas = toMultiItems(parcelableArrayList?: ArrayList())
            showVideoLabel = bundle.getBoolean("show_video_label")
        }
    }

    override fun initView() {
        // Fragment-scoped music player model, paused whenever video playback resumes or the
        // call-show screen opens.
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        initPlayer()
        initViewPager()
        // Posted so the pager has laid out its pages before it scrolls to, or plays, the first
        // page.
        mDataBinding.viewPager.post {
            scrollToInitialPosition()
        }
        // Needs tikTokAdapter, which initViewPager has just created.
        initAdapterListeners()
    }

    override fun loadData() {
    }

    override fun lazyLoadData() {
        val data = arguments?.getParcelableArrayList<VideoBean>("data") ?: arrayListOf()
        if (data.isEmpty()) return
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // Releases the shared player when the fragment is destroyed.
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        val index: Int = mDataBinding.viewPager.currentItem
        // Resumes only when the current page is a normal video, pausing the music player first so
        // the two do not play together.
        if (tikTokAdapter.getItemViewType(index)
            == ITEM_TYPE_COM
        ) {
            playerViewModel.pause()
            videoView?.resume()
        }
    }

    /**
     * 加载更多数据的回调接口
     */
    interface LoadMoreListener {
        /**
         * Invoked by startPlay when the second-to-last item starts.
         */
        fun onLoadMore()
    }

    override fun getLayoutId() = R.layout.fragment_tiktok

}
