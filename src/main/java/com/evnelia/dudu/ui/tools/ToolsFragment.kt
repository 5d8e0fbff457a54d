/*
 * Shows a tools screen whose four flash buttons each open FlashPreviewActivity for one FlashEnum
 * type, but only from the callback handed to the host's reward-video call. The screen also hosts a
 * feed ad in flAd, which is loaded once through the host activity and later hidden or reloaded in
 * response to two EventBus events. Those events also write the shared ProjectConfig.removeAdFeed
 * flag. Every resume re-reads ProjectConfig.config.isShowAdIcon to show or hide the four ad icons.
 */
package com.evnelia.dudu.ui.tools

import android.content.Intent
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentToolsBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.FlashEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.hide
import unnamed.show

class ToolsFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentToolsBinding>() {

    override fun getLayoutId() = R.layout.fragment_tools

    override fun initDataObserver() {}

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).titleBar(mDataBinding.vStatusBar).init()
        mDataBinding.apply {
            // All four buttons share one pattern: the preview intent is built and started only
            // inside the lambda passed as startRewardVideoAD's third argument. Only the FlashEnum
            // stored under "type" differs. The host must be an AdBaseActivity, or the cast throws
            // ClassCastException.
            btnFlashCall.setOnClickListener {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(false, null, {
                    val i = Intent(requireContext(), FlashPreviewActivity::class.java).apply {
                        putExtra("type", FlashEnum.FLASH_CALL)
                    }
                    startActivity(i)
                })
            }
            btnFlashWechat.setOnClickListener {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(false, null, {
                    val i = Intent(requireContext(), FlashPreviewActivity::class.java).apply {
                        putExtra("type", FlashEnum.FLASH_WECHAT)
                    }
                    startActivity(i)
                })
            }
            btnFlashQq.setOnClickListener {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(false, null, {
                    val i = Intent(requireContext(), FlashPreviewActivity::class.java).apply {
                        putExtra("type", FlashEnum.FLASH_QQ)
                    }
                    startActivity(i)
                })
            }
            btnFlashMsg.setOnClickListener {
                (requireContext() as AdBaseActivity<*, *>).startRewardVideoAD(false, null, {
                    val i = Intent(requireContext(), FlashPreviewActivity::class.java).apply {
                        putExtra("type", FlashEnum.FLASH_MSG)
                    }
                    startActivity(i)
                })
            }

        }
    }

    /**
     * Loads the feed ad into flAd through the host activity. The add event below reloads it
     * through this fragment's own adStartFeed instead.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(
            mDataBinding.flAd
        )
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Icon visibility is decided again on each resume, so a change to isShowAdIcon takes effect
     * the next time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        if (ProjectConfig.config.isShowAdIcon) {
            with(mDataBinding) {
                ivAd1.show()
                ivAd2.show()
                ivAd3.show()
                ivAd4.show()
            }
        } else {
            with(mDataBinding) {
                ivAd1.hide()
                ivAd2.hide()
                ivAd3.hide()
                ivAd4.hide()
            }
        }
    }

    /**
     * MAIN thread mode lets the handler touch views directly. The removal is recorded in the
     * shared ProjectConfig flag as well as hidden locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.hide()
    }

    /**
     * Reverses the removal: it clears the flag, makes flAd visible again and requests a fresh feed
     * ad into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.show()
        adStartFeed(
            mDataBinding.flAd
        )
    }

    companion object {
    }
}
