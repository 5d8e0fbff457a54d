/*
 * Fetches the tab list from the repository and publishes it through tabs. The request runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class CrbtFragmentViewModel : BaseViewModel<NetRepository>() {


    val tabs = MutableLiveData<List<ColorRingModel>>()


    fun getTab() {
        viewModelScope.launch {
            // the request needs no body parameters
            repository.getColorRingList(HashMap<String, Any>()).onSuccess {
                // viewModelScope runs on the main dispatcher, so value is set directly instead of
                // through postValue.
                tabs.value = (it)
            }.onFailure()
        }
    }


}
