/*
 * Collects a contact name, number and location, then plays a rewarded video ad and, ten seconds
 * after the reward, opens CallingSimulationActivity with the three texts as extras "p1", "p2" and
 * "p3". A tap passes field checks, then the busy flag, then the storage permission step, then the
 * ad. On the first run a tip dialog comes before the ad. The busy flag blocks repeat taps until
 * the launch is about to happen or permission is denied. EventBus handlers show or hide the ad
 * icon and feed ad through the shared ProjectConfig flag.
 */
package com.evnelia.dudu.ui.simulation.fragment

import android.app.Dialog
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentSimulationBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.simulation.activity.CallingSimulationActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.hide
import unnamed.show
import unnamed.AnimUtils
import unnamed.DialogHelper
import unnamed.LoadingDialogHelper
import unnamed.PermissionHelper
import com.permissionx.guolindev.PermissionX

class SimulationFragment : BaseLazyFragment<BaseViewModel<*>, FragmentSimulationBinding>() {

    companion object

    /**
     * Created only before the first permission request that is not already granted, and dismissed
     * when PermissionX returns a result.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Set true by an accepted tap. It is cleared just before the delayed start, or at once in the
     * permission-denied path. While it is true, taps still run the empty-field toasts but go no
     * further.
     */
    private var busy: Boolean = false

    // 是否已请求过存储权限，请求过后不再显示提示弹窗
    private var permissionAsked: Boolean = false

    override fun initView() {
        setupClickListeners()
    }

    /**
     * The host must be an AdBaseActivity, or the cast throws ClassCastException.
     */
    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.adFrame)
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_simulation
    }

    override fun regEvent() = true

    //点击事件
    private fun setupClickListeners() {
        mDataBinding.apply {

            //配置广告点是否展示
            if (ProjectConfig.getConfig().isShowAdIcon) {
                ivAd.show()
            } else {
                ivAd.hide()
            }

            startLayout.setOnClickListener {
                AnimUtils.scale(startLayout, 0.9f, 100)
                // Fields are checked in order: contact, number, location. Only the first empty one
                // gets a toast, so a form with all three empty reports just the contact.
                if (etContact.text.isEmpty()) {
                    ToastUtil.showShort("联系人不能为空")
                    return@setOnClickListener
                }

                if (etNumber.text.isEmpty()) {
                    ToastUtil.showShort("手机号码不能为空")
                    return@setOnClickListener
                }

                if (etLocation.text.isEmpty()) {
                    ToastUtil.showShort("归属地不能为空")
                    return@setOnClickListener
                }
                // The check sits after validation, so an invalid tap never sets busy.
                if (busy) return@setOnClickListener
                busy = true
                // onOk runs the ad flow directly. onCancel clears busy and asks again through
                // PermissionHelper, and it only starts the ad if that second request is fully
                // granted.
                requestStoragePermission(onOk = {
                    if (!MMKVUtil.get("first_simulation", false)) {
                        //第一次
                        DialogHelper.showFirstTip(requireActivity()) {
                            //广告逻辑处理
                            (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                                val intent = Intent(requireContext(), CallingSimulationActivity::class.java)
                                intent.putExtra("p1", etContact.text.toString())
                                intent.putExtra("p2", etNumber.text.toString())
                                intent.putExtra("p3", etLocation.text.toString())
                                lifecycleScope.launch {
                                    // 10 * 1000 = 10,000 ms. The coroutine belongs to the
                                    // fragment's lifecycleScope, so it is cancelled together with
                                    // that scope.
                                    delay(10 * 1000)
                                    // The flag is saved only at this point. Until one first-time
                                    // launch gets past the delay, every tap shows the tip dialog
                                    // again.
                                    MMKVUtil.save("first_simulation", true)
                                    setBusy(false)
                                    startActivity(intent)
                                }
                            })
                        }
                    } else {
                        //不是第一次
                        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                            val intent = Intent(requireContext(), CallingSimulationActivity::class.java)
                            intent.putExtra("p1", etContact.text.toString())
                            intent.putExtra("p2", etNumber.text.toString())
                            intent.putExtra("p3", etLocation.text.toString())
                            lifecycleScope.launch {
                                delay(10 * 1000)
                                setBusy(false)
                                startActivity(intent)
                            }
                        })
                    }
                }, onCancel = {
                    setBusy(false)
                    PermissionHelper.requestReadStorageFromFragment(this@SimulationFragment) { allGranted, _, _ ->
                        if (allGranted) {
                            (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(
                                onReward = {
                                    val intent = Intent(requireContext(), CallingSimulationActivity::class.java)
                                    intent.putExtra("p1", etContact.text.toString())
                                    intent.putExtra("p2", etNumber.text.toString())
                                    intent.putExtra("p3", etLocation.text.toString())
                                    lifecycleScope.launch {
                                        delay(10 * 1000)
                                        setBusy(false)
                                        startActivity(intent)
                                    }
                                }
                            )
                        }
                    }

                })
            }
        }
    }

    /**
     * 权限申请
     * @param onOk 授权通过回调
     * @param onCancel 拒绝/取消回调
     */
    fun requestStoragePermission(onOk: () -> Unit, onCancel: () -> Unit) {
        // If the permission is already granted, onOk runs synchronously, with no dialog and no
        // change to permissionAsked.
        if (PermissionX.isGranted(this@SimulationFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            onOk()
            return
        }
        // Once any result has come back, permissionAsked stays true, so later requests skip the
        // explanatory dialog.
        if (!permissionAsked) {
            loadingDialog = LoadingDialogHelper.createReadStorageDialog(requireActivity())
        }
        PermissionX.init(requireActivity())
            .permissions("android.permission.READ_EXTERNAL_STORAGE")
            .request { allGranted, _, _ ->
                permissionAsked = true
                loadingDialog?.dismiss()
                // Any permission that is not granted counts as a cancel.
                if (allGranted) onOk() else onCancel()
            }
    }

    /**
     * Runs on the main thread because it touches ivAd. The flag it sets is shared through
     * ProjectConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mDataBinding.ivAd.hide()
    }

    /**
     * Used from the reward coroutines and the cancel path to release the busy guard.
     */
    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Reverses onRemoveAdStartFeedEvent: it clears the shared flag, shows the icon and reloads the
     * feed ad into adFrame.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.ivAd.show()
        adStartFeed(mDataBinding.adFrame)
    }
}
