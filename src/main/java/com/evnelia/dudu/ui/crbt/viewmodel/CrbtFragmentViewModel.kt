package com.evnelia.dudu.ui.crbt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.handleResult
import unnamed.handleSuspend

class CrbtFragmentViewModel : BaseViewModel<NetRepository>() {


    val tabs = MutableLiveData<List<ColorRingModel>>()


    fun getTab() {
        viewModelScope.launch {
            // the request needs no body parameters
            repository.fetchColorRings(HashMap<String, Any>()).handleSuspend {
                tabs.value = (it)
            }.handleResult()
        }
    }


}
