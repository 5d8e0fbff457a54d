/*
 * Handles binding a mobile number in two requests. sendCode checks the number's registration
 * status and asks for a verification code only when the number is reported unregistered.
 * bindMobile then submits the number with the code. Results reach the UI through two read-only
 * LiveData flags that this class only ever sets to true; failures of each request go to
 * handleError.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.onFailure as handleError
import unnamed.onSuccess as handleSuccess

class BindMobileViewModel : BaseViewModel<NetRepository>() {

    /**
     * Kept private and mutable so only this view model writes it; the UI reads it through
     * codeSentLive.
     */
    private val codeSent = MutableLiveData<Boolean>()
    val codeSentLive: LiveData<Boolean>
        get() = codeSent
    private val bindSuccess = MutableLiveData<Boolean>()
    val bindSuccessLive: LiveData<Boolean>
        get() = bindSuccess

    fun bindMobile(mobile: String, code: String) {
        val requestBean = HashMap<String, Any>().apply {
            this["mobile"] = mobile
            this["verifyCode"] = code
        }
        viewModelScope.launch {
            repository.bindingMobile(requestBean).handleSuccess(
                onSuccess = {
                    UserSessionManager.updateMobile(mobile)
                    bindSuccess.value = true
                }
            ).handleError()
        }
    }

    fun sendCode(mobile: String) {
        val requestBean = HashMap<String, Any>().apply {
            this["mobile"] = mobile
        }
        viewModelScope.launch {
            repository.doCenterCheckMobileStatus(requestBean).handleSuccess(
                onSuccess = {
                    // A code is only sent to numbers that are not registered yet
                    if (it.isRegister?.toIntOrNull() == 0) {
                        val requestBean = HashMap<String, Any>().apply {
                            this["mobile"] = mobile
                        }
                        // Nested in the status check's success handler, so a code is requested
                        // only after that check succeeds.
                        repository.sendVerifyCode(requestBean).handleSuccess(
                            onSuccess = {
                                codeSent.value = true
                            }
                        ).handleError()
                    } else {
                        // Reached for any isRegister value other than 0, including null or
                        // non-numeric text, because toIntOrNull then yields null.
                        ToastUtil.showShort("该手机号已注册")
                    }
                }
            ).handleError()
        }
    }


}
