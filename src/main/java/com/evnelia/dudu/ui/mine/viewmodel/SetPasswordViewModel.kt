/*
 * Submits a new password through doCenterUpdatePassword and exposes the outcome as passwordResult.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure as handleFailure
import unnamed.onSuccess

class SetPasswordViewModel: BaseViewModel<NetRepository>() {

    private val passwordState = MutableLiveData<Boolean>()
    val passwordResult: LiveData<Boolean> = passwordState

    fun doCheck(etPassword1: String, etPassword2: String){
        viewModelScope.launch {
            // oldPassword is sent as an empty string, and the two inputs are passed on unchanged
            // without being compared here.
            val param = hashMapOf<String, Any>(
                "oldPassword" to "",
                "newPassword" to etPassword1,
                "confirmPassword" to etPassword2
            )

            repository.doCenterUpdatePassword(param)
                .onSuccess {
                    // Only true is ever posted; failures go to the default onFailure handling
                    // instead.
                    passwordState.value = true
                }
                .handleFailure()
        }
    }

}
