/*
 * A playback screen for a ring item. initVar reads the intent extras and binds a PlayerViewModel
 * through PlayerUtil. initView then wires the buttons, the seek bar and a two-page ViewPager2
 * (music, then video) to that player model. initDataObserver mirrors the player's state, progress,
 * duration and error LiveData, plus the favorite state, into the views. playerViewModel is
 * lateinit and assigned only in initVar, so any observer or listener that touches it before
 * initVar has run throws.
 */
package com.evnelia.dudu.ui.play.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.ad.taskchain.TaskChain
import com.cssq.ad.taskchain.TaskType
import com.cssq.ad.util.clickDelay
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityPlayMusicBinding
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.dialog.RingBillDialog
import com.evnelia.dudu.ui.play.dialog.RingListDialog
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import com.evnelia.dudu.ui.play.fragment.MusicFragment
import com.evnelia.dudu.ui.play.fragment.VideoFragment
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import snow.player.lifecycle.PlayerViewModel
import android.graphics.Color
import snow.player.PlaybackState
import unnamed.PlayerUtil
import unnamed.hide

@SuppressLint("SetTextI18n")
class PlayMusicActivity : BusinessBaseActivity<PlayMusicViewModel, ActivityPlayMusicBinding>() {

    /**
     * Fetched lazily on first use from the provider of requireActivity(), separately from
     * mViewModel. It drives the favorite icon and the collect action.
     */
    private val requireMusicViewModel by lazy { ViewModelProvider(requireActivity()).get(PlayMusicViewModel::class.java) }

    /**
     * Last page selected in viewPager: 0 is the music page and 1 is the video page, matching the
     * fragment list built in initView.
     */
    private var pageIndex = 0

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * Registered on viewPager in initView, so each page swipe or tab tap updates pageIndex.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            setPageIndex(position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_music
    }

    /**
     * Comes from the RING_TYPE extra and defaults to 0. A value of 0 hides the favorite button,
     * and the value is passed to MusicFragment.newInstance.
     */
    private var ringType = 0
    private lateinit var playerViewModel: PlayerViewModel

    override fun initDataObserver() {
        // When the player reports an error, it moves on to the next item instead of stopping.
        playerViewModel.isError().observe(this){ error ->
            if(error) {
                playerViewModel.skipToNext()
            }
        }
        // A true collect state shows the filled favorite icon, and false shows the default one.
        requireMusicViewModel.getCollectState().observe(this) {
            if (it) {
                mDataBinding.ivFavorite.setImageResource(R.drawable.icon_favorite)
            } else {
                mDataBinding.ivFavorite.setImageResource(R.drawable.icon_favorite_default)
            }
        }
        requireMusicViewModel.getCollectState().observe(this) {
            if (it) {
                mDataBinding.ivFavorite.setImageResource(R.drawable.icon_favorite)
            } else {
                mDataBinding.ivFavorite.setImageResource(R.drawable.icon_favorite_default)
            }
        }
        // Only PLAYING shows the pause icon. PAUSED, STOPPED, ERROR and NONE show the play icon,
        // and a null state matches else and leaves the icon unchanged.
        playerViewModel.getPlaybackState().observe(this) {  state: PlaybackState? -> when (state) {
            PlaybackState.PLAYING ->  mDataBinding.btPlay.setImageResource(R.drawable.icon_pause)
            PlaybackState.PAUSED ->  mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
            PlaybackState.STOPPED ->  mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
            PlaybackState.ERROR ->  mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
            PlaybackState.NONE ->  mDataBinding.btPlay.setImageResource(R.drawable.icon_play)
            else -> {}
        } }
        // The text labels and the seek bar follow separate LiveData streams. The bar's max comes
        // from getDuration and its position from getPlayProgress, so both must use the same unit.
        playerViewModel.getTextPlayProgress().observe(this) { currentTimeText ->
            mDataBinding.currentTime.text = currentTimeText
        }
        playerViewModel.getPlayProgress().observe(this) { progress ->
            mDataBinding.progressBar.progress = progress
        }
        playerViewModel.getDuration().observe(this) { max ->
            mDataBinding.progressBar.max = max
        }
        playerViewModel.getTextDuration().observe(this) { text ->
            mDataBinding.endTime.text = text
        }
    }

    override fun initVar() {
        super.initVar()
        // A missing intent or missing ID extra becomes an empty id through orEmpty.
        val collectId = intent?.getStringExtra("ID").orEmpty()
        ringType = intent?.getIntExtra("RING_TYPE", 0) ?: 0

        // The comparison with true turns a null intent into false. The flag is stored as
        // mViewModel.isPlaying and later decides whether onBackPressed advances the task chain.
        val isPlaying = intent?.getBooleanExtra("FROM_TASK_CHAIN", false) == true
        mViewModel.setCurrentId(collectId)
        mViewModel.isPlaying = isPlaying

        // Scoped to this activity, so the instance survives configuration changes for as long as
        // the activity does.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(this.requireContext(), playerViewModel)

        mDataBinding.tvRing.setTextColor(Color.parseColor("#ffffff"))

        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        
        // Makes the status bar transparent with dark icons and uses vStatusBar as the title-bar
        // spacer.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.vStatusBar).init()

    }

    override fun statusBarIsDark(): Boolean {
        return true
    }

    override fun statusBarView(): View? {
        return mDataBinding.vStatusBar
    }

    override fun initView() {
        mDataBinding.apply {

            ivBack.setOnClickListener {
                onBackPressed()
            }

            ivClock.setOnClickListener {
                SetTimerDialog().show(requireActivity().supportFragmentManager, SetTimerDialog::class.java.simpleName)
            }

            // The two fragments are built once, and createFragment returns these same instances.
            // ringType must already be read from the intent when this runs.
            val list = listOf(MusicFragment.newInstance(ringType), VideoFragment().apply { arguments = Bundle() })

            // Clearing the adapter first drops any adapter that was attached before the new one is
            // set.
            viewPager.adapter = null

            viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return list.size
                }

                override fun createFragment(position: Int): Fragment {
                    return list[position]
                }
            }

            viewPager.registerOnPageChangeCallback(pageChangeCallback)

            // Only the touch start and stop are forwarded, so the player handles the seek.
            // Progress changes during a drag do nothing here.
            progressBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        //进度改变回调
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        //开始拖动
                        playerViewModel.onStartTrackingTouch(seekBar)
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        //停止拖动
                        playerViewModel.onStopTrackingTouch(seekBar)
                    }
                }
            )

            // Type 0 hides the favorite button, although its click handler is still attached
            // below.
            if (ringType == 0) {
                llFavorite.hide()
            }

            llFavorite.clickDelay {
                requireMusicViewModel.collectRing(requireActivity())
            }

            // A long press on the menu button opens RingBillDialog, and a normal click (set
            // further down) opens RingListDialog.
            btMenu.setOnLongClickListener {
                RingBillDialog().show(supportFragmentManager, RingBillDialog::class.java.simpleName)
                true
            }

            btPrevious.setOnClickListener {
                playerViewModel.skipToPrevious()
            }

            btPlay.setOnClickListener {
                playerViewModel.playPause()
            }

            btNext.setOnClickListener {
                playerViewModel.skipToNext()
            }

            // The two tab labels switch pages directly. That switch also fires pageChangeCallback.
            tvRing.setOnClickListener {
                viewPager.currentItem = 0
            }

            tvVideo.setOnClickListener {
                viewPager.currentItem = 1
            }

            btMenu.setOnClickListener {
                RingListDialog().show(supportFragmentManager, RingListDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Returns false to the base class's interstitial-ad hook.
     */
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    /**
     * When the screen was opened with FROM_TASK_CHAIN true, TaskChain.nextTask with CUSTOM_1 runs
     * for each MainActivity found in ProjectConfig.activityList. The default back handling then
     * runs in every case.
     */
    override fun onBackPressed() {
        val isPlaying = mViewModel.isPlaying
        if (isPlaying == true) {
           for (activity in ProjectConfig.activityList) {
               if (activity is MainActivity) {
                   TaskChain.nextTask(activity, TaskType.CUSTOM_1)
               }
           }
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}
