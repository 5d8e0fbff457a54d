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
import unnamed.AdContainerHelper

class ToolsFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentToolsBinding>() {

    override fun getLayoutId() = R.layout.fragment_tools

    override fun initDataObserver() {}

    override fun initView() {
        ImmersionBar.with(this).n0().h0(false).l0(mDataBinding.vStatusBar).D()
        mDataBinding.apply {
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

    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(
            mDataBinding.flAd
        )
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        if (ProjectConfig.config.isShowAdIcon) {
            with(mDataBinding) {
                AdContainerHelper.show(ivAd1)
                AdContainerHelper.show(ivAd2)
                AdContainerHelper.show(ivAd3)
                AdContainerHelper.show(ivAd4)
            }
        } else {
            with(mDataBinding) {
                AdContainerHelper.hide(ivAd1)
                AdContainerHelper.hide(ivAd2)
                AdContainerHelper.hide(ivAd3)
                AdContainerHelper.hide(ivAd4)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        AdContainerHelper.hide(mDataBinding.flAd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        AdContainerHelper.show(mDataBinding.flAd)
        adStartFeed(
            mDataBinding.flAd
        )
    }

    companion object {
    }
}
