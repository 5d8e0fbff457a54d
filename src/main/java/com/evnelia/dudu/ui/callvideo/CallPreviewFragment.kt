/*
 * Shows a vertical pager of videos taken from the fragment arguments and plays the selected page
 * in one shared VideoView that moves into whichever page is current. initVar reads the start
 * index, list and label flag, and initView then builds the player, pager and adapter and posts a
 * jump to the start page. Each page selection reaches playPosition, which finds the attached
 * holder for that position, moves the player into it and starts playback. The pager's scroll state
 * pauses or resumes preloading around currentPosition in the direction held by scrollUp, and child
 * clicks dispatch per-video actions, two of them behind a rewarded video ad.
 */
package com.evnelia.dudu.ui.callvideo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.Utils
import com.like.LikeButton
import com.evnelia.dudu.databinding.FragmentTiktokBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.adapter.CallPreviewAdapter
import com.evnelia.dudu.ui.callvideo.viewmodel.CallPreviewViewModel
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.play.activity.SetWallpagerActivity
import com.evnelia.dudu.ui.video.TikTokController
import com.evnelia.dudu.ui.video.TikTokView
import com.evnelia.dudu.util.SetRingtoneUtil
import kotlinx.coroutines.launch
import unnamed.CallShowHelper
import unnamed.CrbtHelper
import unnamed.PreloadManager
import unnamed.ShareHelper
import unnamed.RingActionHelper
import xyz.doikki.videoplayer.render.TextureRenderViewFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class CallPreviewFragment :AdBaseLazyFragment<CallPreviewViewModel, FragmentTiktokBinding>(){
    private lateinit var preloadManager: PreloadManager
    /**
     * Page the player was last attached to. onPageSelected ignores a reselection of it, and the
     * preload calls use it as their anchor.
     */
    private var currentPosition: Int = 0
    /**
     * True when the last drag moved toward a lower page index than where it started.
     */
    private var scrollUp = false
    private lateinit var adapter: CallPreviewAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * A single controller and player serve every page, and playPosition moves them between pages.
     */
    private var videoController: TikTokController? = null
    private var videoView: VideoView? = null

    private var startIndex =0
    /**
     * Must be assigned in initVar before setupPager and playPosition read it.
     */
    private lateinit var items: List<VideoMultiItem>
    private var showVideoLabel = true


    // 回调接口：当加载到倒数第二项时触发
    interface PageEndListener {
        fun onNearEnd()
    }

    /**
     * Notified from playPosition when the second-to-last page starts playing.
     */
    private var pageEndListener: PageEndListener? = null

    companion object {
        // 静态工厂方法，统一创建 Fragment
        fun newInstance(
            startIndex: Int,
            videoList: ArrayList<VideoBean>,
            showVideoLabel: Boolean
        ): CallPreviewFragment {
            // The keys "index", "data" and "show_video_label" must match those read back in
            // initVar and lazyLoadData.
            return CallPreviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", startIndex)
                    putParcelableArrayList("data", videoList)
                    putBoolean("show_video_label", showVideoLabel)
                }
            }
        }
    }

    /**
     * The views passed in belong to the page that playPosition has just attached the player to,
     * and the binder carries them with the fragment and id into the view-model request.
     */
    internal fun loadLikeStatus(
        videoId: String,
        likeCountTextView: TextView,
        likeButton: LikeButton
    ) {
        mViewModel.getVideoInfo(videoId, CollectStateBinder(likeCountTextView, likeButton, this, videoId))
    }

    private fun onChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads this fragment's adapter rather than the parameter. The `!!` throws if the clicked
        // item has no bean.
        val item = this.adapter.data[position] as VideoMultiItem
        val bean = item.videoBean!!
        when (view.id) {
            R.id.tv_ring -> {
                CallShowHelper.setRingtone(
                    requireActivity(),
                    SetRingtoneAction(bean, this),
                    SetVideoCrbtAction(this, bean)
                )
            }
            R.id.t1 -> SetRingtoneUtil.setRingtoneWithAd(
                1,
                bean.title,
                bean.id,
                bean.videoUrl,
                requireActivity() as AdBaseActivity<*, *>,
            )
            R.id.tv_cd -> {
                // Inside the lambda `this` is still the fragment. The dialog opens 500 ms after
                // the click, posted on the pager's handler.
                mDataBinding.viewPager.postDelayed({
                    showDownloadDialog(bean, this)
                }, 500)
            }
            // The host must be an AdBaseActivity, or the cast throws. The action runs only through
            // the reward callback.
            R.id.ll_call_show -> (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                onReward = SetCallShowAction(this, bean)
            )
            R.id.ll_wallpaper -> (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(
                onReward = SetWallpaperAction(this, bean)
            )
            // Both ring-back ids make the same call with the same arguments.
            R.id.tv_crb_ring -> CrbtHelper.setCrbt(requireActivity(),bean.id, true)
            R.id.t5 -> CrbtHelper.setCrbt(requireActivity(),bean.id, true)
        }
    }

    private fun showDownloadDialog(bean: VideoBean, fragment: CallPreviewFragment) {
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        // The child fragment manager ties the dialog to this fragment.
        RingActionHelper.showRingSettingDialog(
            bean.videoUrl,
            bean.title,
            bean.id,
            activity,
            fragment.childFragmentManager,
            true
        )
    }

    // 设置列表监听器
    private fun setupAdapterListeners() {
        adapter.setLikeListener(object : CallPreviewAdapter.LikeListener {
            override fun onLikeChanged(isLiked: Boolean, position: Int) {
                (adapter.data[position] as VideoMultiItem).videoBean!!
            }
        })

        adapter.setOnItemChildClickListener(this::onChildClick)
    }


    // 初始化播放器
    private fun initPlayer() {
        // The player loops the current clip and renders through a TextureView. Per-page control
        // views are added later in playPosition.
        videoView = VideoView(requireContext()).apply {
            setLooping(true)
        }
        videoView?.setRenderViewFactory(TextureRenderViewFactory.create())
        videoController = TikTokController(requireContext())
        videoView?.setVideoController(videoController)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // Page shown when playback last paused.
            private var lastPosition: Int = 0
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PLAYING -> {
                        // After a pause, the next play is recorded only if the pager never left
                        // that page. Pausing on page 3 and resuming there adds 3 once. Swiping to
                        // page 4 first leaves the list unchanged but still clears the flag.
                        if (autoPlayPending) {
                            val current = mDataBinding.viewPager.currentItem
                            if (lastPosition == current && !playedPositions.contains(current)) {
                                playedPositions.add(mDataBinding.viewPager.currentItem)
                            }
                            autoPlayPending = false
                        }
                    }

                    VideoView.STATE_PAUSED -> {
                        lastPosition = mDataBinding.viewPager.currentItem
                        autoPlayPending = true
                    }
                }
            }
        })
    }

    private var autoPlayPending: Boolean = false
    private val playedPositions: MutableList<Int> = ArrayList()

    // 设置ViewPager滚动范围 设置ViewPager监听，适配器
    private fun setupPager() {
        // Keeps up to four pages on each side laid out, so more holders stay attached for
        // playPosition's child scan.
        mDataBinding.viewPager.offscreenPageLimit = 4
        adapter = CallPreviewAdapter(mutableListOf(), showVideoLabel)

        mDataBinding.viewPager.adapter = adapter
        // Shown while the adapter's list is empty.
        adapter.setEmptyView(R.layout.common_list_loading_layout)


        mDataBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            private var dragStartPosition = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    // Remembers where the drag began, for the direction check in onPageScrolled.
                    dragStartPosition = mDataBinding.viewPager.currentItem
                }
                // Preloading resumes only when scrolling fully stops. Both dragging and settling
                // pause it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentPosition, scrollUp)
                } else {
                    preloadManager.pausePreload(currentPosition, scrollUp)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the page at the top edge. Dragging down from page 5 keeps it at 5,
                // so the method returns early and the earlier value stays. Dragging up from 5
                // reports 4, which sets scrollUp to true.
                if (position == dragStartPosition) {
                    return
                }
                scrollUp = position < dragStartPosition
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == currentPosition) {
                    return
                }
                // Playback of the new page runs 200 ms later, posted on the pager rather than
                // inside the callback.
                mDataBinding.viewPager.postDelayed({
                    playPosition(position)
                }, 200)
            }

        })
        // ViewPager2's only child is its internal RecyclerView, whose attached children
        // playPosition searches.
        recyclerView = mDataBinding.viewPager.getChildAt(0) as RecyclerView
        adapter.setList(items)
    }

    /**
     * Every bean becomes view type 1, the type that playPosition plays.
     */
    private fun toMultiItems(list: List<VideoBean>) = list.map { VideoMultiItem(it, 1) }

    override fun initVar() {
        // 初始化预加载管理器
        preloadManager = PreloadManager.getInstance(requireContext())
        // Without arguments, items is never assigned and the first read of it throws.
        arguments?.run {
            startIndex = getInt("index")
            // A missing "data" list gives an empty list, and playPosition then returns at once.
            items = getParcelableArrayList<VideoBean>("data")?.run(this@CallPreviewFragment::toMultiItems) ?: emptyList()

            showVideoLabel = getBoolean("show_video_label")
        }
    }

    /**
     * The player must exist before setupPosition's posted call can reach playPosition.
     */
    override fun initView() {
        // 初始化播放器
        initPlayer()
        // 设置ViewPager监听，适配器
        setupPager()
        // 设置播放位置
        setupPosition()
        // 设置适配器监听器
        setupAdapterListeners()

        (requireContext() as AdBaseActivity<*, *>).adStartInterstitial()

    }

    override fun initDataObserver() {

    }

    override fun loadData() {
    }

    // 等待 ViewPager 布局完成后定位到起始位置
    private fun setupPosition() {
        // Posting waits until the pager has attached and laid out its pages.
        mDataBinding.viewPager.post {
            scrollToStartIndex()
        }
    }

    private fun scrollToStartIndex() {
        // Page 0 is played directly because currentPosition already starts at 0, so
        // onPageSelected(0) would be ignored.
        if (startIndex == 0) {
            playPosition(0)
        } else {
            // A jump without animation fires onPageSelected(startIndex), which posts the playback.
            mDataBinding.viewPager.setCurrentItem(startIndex, false)
        }
    }

    override fun lazyLoadData() {
        val data = arguments?.getParcelableArrayList<VideoBean>("data") ?: arrayListOf()
        data.isEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        // Frees the shared player's resources when the fragment is destroyed.
        videoView?.release()
    }

    private fun shareVideo(item: VideoMultiItem, fragment: CallPreviewFragment, view: View) {
        val bean = item.videoBean ?: return
        ShareHelper(fragment.requireContext()).share(bean, fragment.requireContext())
    }

    internal fun openCallShowSetting(bean: VideoBean) {
        val preloadManager = PreloadManager.getInstance(Utils.getApp())
        // A cached clip passes its local path as "path". Otherwise only the bean goes to the
        // activity.
        if (preloadManager.isCached(bean.videoUrl)) {
            val cachePath = preloadManager.getCachePath(bean.videoUrl)
            val intent = Intent(requireContext(), SetCallShowActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayListOf(bean))
            intent.putExtra("path", cachePath)
            startActivity(intent)
        }else{
            val intent = Intent(requireContext(), SetCallShowActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayListOf(bean))
            startActivity(intent)
        }
    }

    internal fun startWallpaperActivity(bean: VideoBean) {
        val intent = Intent(requireContext(), SetWallpagerActivity::class.java)
        intent.putParcelableArrayListExtra("data", arrayListOf(bean))
        intent.putExtra("show_video_label", showVideoLabel)
        startActivity(intent)
    }


    // 异步保存记录，使用协程
    private fun saveVideoHistory(item: VideoMultiItem) {
       val videoBean = item.videoBean
        if (videoBean != null) {
            // The save runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch(block = SaveHistoryCoroutine(videoBean))
        }
    }

    /**
     * Only attached children are checked. If no holder has this layoutPosition, nothing happens
     * and currentPosition stays unchanged.
     */
    private fun playPosition(position: Int) {
        if (items.isEmpty()) return

        val childCount = recyclerView.childCount
        val itemCount = adapter.itemCount
        LogUtil.d("CallPreview","position: $position ")
        LogUtil.d("CallPreview","childCount: $childCount ")
        LogUtil.d("CallPreview","itemCount: $itemCount ")
        for (i in 0 until childCount) {
            val itemView = recyclerView.getChildAt(i)
            val holder = itemView.tag as? BaseViewHolder
            LogUtil.d("CallPreview","layoutPosition: ${holder?.layoutPosition} ")

            if (holder == null || holder.layoutPosition != position) continue

            currentPosition = position

            // With 10 items this fires on page 8.
            if(position == items.size - 2){
                pageEndListener?.onNearEnd()
            }

            when (holder.itemViewType) {
                1 -> {
                    // A View can have only one parent, so the player is released and removed from
                    // its old page before addView.
                    videoView?.release()
                    videoView?.parent?.let {
                        if (it is ViewGroup) {
                            it.removeView(videoView)
                        }
                    }
                    val item = items[position]
                    saveVideoHistory(item)
                    // 使用已有的预加载管理逻辑获取播放地址
                    val videoUrl = item.videoBean?.videoUrl
                    // The URL that plays comes from the preload manager, given the bean's URL.
                    val playUrl = preloadManager.getPlayUrl(videoUrl)
                    LogUtil.d("CallPreview","startPlay: position: $position  url: $playUrl")
                    videoView?.setUrl(playUrl)

                    val tiktokView = holder.getView<TikTokView>(R.id.tiktok_View)
                    val ivLikes = holder.getView<LikeButton>(R.id.btn_like)
                    val tvLikeNum = holder.getView<TextView>(R.id.tv_like_num)
                    val container = holder.getView<ConstraintLayout>(R.id.cl_container)
                    val ivShare = holder.getView<View>(R.id.tv_share)

                    // The share listener is set again on each play so it captures this page's
                    // item.
                    ivShare.setOnClickListener { shareVideo(item, this@CallPreviewFragment,it)}

                    videoController?.addControlComponent(tiktokView, true)
                    // Index 0 puts the player beneath the page's overlay views.
                    container.addView(videoView, 0)
                    videoView?.setMute(false)
                    videoView?.start()
                    // A missing bean gives an empty id.
                    val videoId = item.videoBean?.id ?: ""
                    loadLikeStatus(videoId, tvLikeNum, ivLikes)
                }
                2 -> {
                    // A type-2 page only pauses the player and leaves it in its old container.
                    videoView?.pause()
                }
            }
            break
        }
    }

    /**
     * Posted by onPause with a 200 ms delay. onResume removes it, so a pause and resume within
     * that delay never pauses the video.
     */
    private val pauseVideo = Runnable {
        videoView?.pause()
    }

    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            videoView?.postDelayed(pauseVideo, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        videoView?.removeCallbacks(pauseVideo)
        // 仅当当前页面为视频类型才尝试恢复播放
        if (adapter.getItemViewType(mDataBinding.viewPager.currentItem) == 1) {
            videoView?.resume()
        }
    }

    override fun getLayoutId(): Int {
      return R.layout.fragment_tiktok
    }

}
