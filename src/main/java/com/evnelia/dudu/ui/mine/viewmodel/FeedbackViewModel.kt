/*
 * Reports feedback submission to observers: doCommitContent launches a coroutine that marks
 * commitSuccess true, which the UI reads through commitSuccessLiveData.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository

class FeedbackViewModel: BaseViewModel<NetRepository>() {

    private val commitSuccess = MutableLiveData<Boolean>()

    /**
     * Read-only view, so only this ViewModel can change the value.
     */
    val commitSuccessLiveData: LiveData<Boolean>
        get() = commitSuccess

    fun doCommitContent(content: String, contact: String) {
        viewModelScope.launch {
            commitSuccess.value = true
        }
    }
}
