/*
 * Loads VIP combos and member info from NetRepository into LiveData, and starts Alipay or WeChat
 * orders for a chosen combo. Each request runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared, and its result is set on the main thread. Alipay success is broadcast
 * through EventBus rather than LiveData. getVipList seeds selectedCombo with the first combo, and
 * the screen can pass that combo back to a buy method.
 */
package com.evnelia.dudu.ui.vip.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.event.ZFBResultEvent
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.repository.bean.VipPayWechatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure
import unnamed.onSuccess

class VipActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * Starts as true and changes only through setVip.
     */
    private var vip: Boolean = true // 是否是VIP


    /**
     * Null until getVipList returns a non-empty list or setSelectedCombo is called.
     */
    private var selectedCombo: VipComboModel? = null
    private var comboList = MutableLiveData<List<VipComboModel>>()
    private var memberInfo = MutableLiveData<MemberInfo>()

    private var payStatus = MutableLiveData<Boolean>()
    private val wechatPayLive = MutableLiveData<VipPayWechatBean?>()
    /**
     * Read-only view of wechatPayLive, so callers of getWechatPayResult cannot set it.
     */
    private val wechatPayResult: LiveData<VipPayWechatBean?> = wechatPayLive
    private val payFinished = MutableLiveData<Boolean>()
    /**
     * Does nothing when defaultSelectCombo is null. The server order call supplies applyPayStr,
     * and PayTask.payV2 runs off the main thread while the coroutine suspends on await.
     */
    fun buyVipAli(activity: FragmentActivity,defaultSelectCombo: VipComboModel?, isDiscount: Boolean) {
        defaultSelectCombo?.let {
            viewModelScope.launch {
                val parameterMap = HashMap<String, Any>()
                // A combo without an id sends an empty string.
                parameterMap["vipConfigId"] = it.id ?: ""
                parameterMap["oaid"] = MMKVUtil.get<String>("appOaid", "")
                if (isDiscount) {
                    // The key is only added for a discount purchase and is left out otherwise.
                    parameterMap["isLimitTimePrice"] = 1
                }

                repository.buyVipAli(parameterMap).onSuccess {
                    val deferred = async(Dispatchers.IO) { // 在IO线程启动结果
                        applyPayStr?.let { payStr ->
                            val parent = PayTask(activity)
                            parent.payV2(payStr, true)
                        }
                    }
                    // If applyPayStr is null, the deferred yields null. Status then falls back to
                    // "", which takes the failure branch and shows an empty memo.
                    val result = deferred.await()
                    LogUtil.d("支付宝支付结果", result.toString())

                    val status = result?.get("resultStatus") ?: ""
                    // Only this status posts both events. Any other status, including a missing
                    // one, shows a toast and sets payStatus to false.
                    if ("9000" == status) {
                        EventBus.getDefault().post(ZFBResultEvent(1))
                        EventBus.getDefault().post(RemoveAdStartFeed())
                    } else {
                        val memo = result?.get("memo") ?: ""
                        ToastUtil.showShort(memo)
                        payStatus.value = false
                    }

                }.onFailure()
            }

        }
    }

    /**
     * Only requests the order and publishes the returned bean to wechatPayLive. Any further step
     * is left to observers of getWechatPayResult.
     */
    fun buyVipWechat(defaultSelectCombo: VipComboModel?, isDiscount: Boolean) {
        defaultSelectCombo?.let {
            viewModelScope.launch {
                val parameterMap = HashMap<String, Any>()
                parameterMap["vipConfigId"] = it.id ?: ""
                if (isDiscount) {
                    parameterMap["isLimitTimePrice"] = 1
                }
                parameterMap["oaid"] = MMKVUtil.get<String>("appOaid", "")
                repository.buyVipWechat(parameterMap).onSuccess {
                    wechatPayLive.value = this
                }.onFailure()
            }
        }
    }


    fun getPayStatus(): MutableLiveData<Boolean> {
        return payStatus
    }

    fun getPayFinished(): MutableLiveData<Boolean> {
        return payFinished
    }


    fun getMemberInfo(): MutableLiveData<MemberInfo> {
        return memberInfo
    }

    fun getSelectedCombo(): VipComboModel? {
        return selectedCombo
    }

    fun isVip(): Boolean {
        return vip
    }

    /**
     * Calls saveMemberInfo before setting memberInfo.
     */
    fun getVipInfo() {
        viewModelScope.launch {
            val parameterMap = HashMap<String, Any>()
            repository.vipInfo(parameterMap).onSuccess {
                UserSessionManager.saveMemberInfo(this)
                memberInfo.value = this
            }.onFailure()
        }
    }


    fun getVipList() {
        viewModelScope.launch {
            val parameterMap = HashMap<String, Any>()
            repository.vipList(parameterMap).onSuccess {
                comboList.value = this

                // An empty list leaves any earlier selection unchanged.
                if (this.isNotEmpty()) {
                    setSelectedCombo(this[0])
                }
            }.onFailure()
        }
    }

    fun getComboList(): MutableLiveData<List<VipComboModel>> {
        return comboList
    }

    fun getWechatPayResult(): LiveData<VipPayWechatBean?> {
        return wechatPayResult
    }

    /**
     * Replaces the field only and does not notify any observer.
     */
    fun setSelectedCombo(vipComboModel: VipComboModel) {
        selectedCombo = vipComboModel
    }

    fun setVip( data: Boolean) {
        vip = data
    }


}
