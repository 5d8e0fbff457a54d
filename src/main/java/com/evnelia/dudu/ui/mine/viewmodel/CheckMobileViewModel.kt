package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleFailure
import unnamed.onJsonSuccess

class CheckMobileViewModel : BaseViewModel<NetRepository>() {
    private val repositoryCheckResult = MutableLiveData<Boolean>()
    val checkResult: LiveData<Boolean> = repositoryCheckResult

    fun doCheck(phone: String, code: String) {
        viewModelScope.launch {
            val params: MutableMap<String, Any> = HashMap()
            params["mobile"] = phone
            params["verifyCode"] = code
            repository.verifyMobileCode(params).onJsonSuccess {
                sendCodeResult.value = true
            }.handleFailure()
        }
    }

    private val sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResultLiveData: LiveData<Boolean> = sendCodeResult

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            val params: MutableMap<String, Any> = HashMap()
            params["mobile"] = phone
            repository.sendMobileCode(params).onJsonSuccess {
                repositoryCheckResult.value = true
            }.handleFailure()
        }
    }

}
