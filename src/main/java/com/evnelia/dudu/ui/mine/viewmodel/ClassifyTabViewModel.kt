/*
 * Loads avatar classification tabs, asked for with isAll set to 1, and general tab lists into
 * public LiveData. Only successful results are posted, and no failure handler is attached.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.AvatarData
import com.evnelia.dudu.repository.bean.Data
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onSuccess

class ClassifyTabViewModel : BaseViewModel<NetRepository>() {
    val classifyData = MutableLiveData<Data>()
    val avatarClassifyData = MutableLiveData<AvatarData>()

    fun loadAvatarClassifyTab() {
        viewModelScope.launch {
            repository.getAvatarData(hashMapOf<String, Any>("isAll" to 1))
                .onSuccess {
                    avatarClassifyData.value = it
                }
        }
    }

    fun loadClassifyTab() {
        viewModelScope.launch {
            repository.getTabWithList(HashMap())
                .onSuccess {
                    // Posts the response's inner data field, while the avatar load posts the whole
                    // result.
                    classifyData.value = it.data
                }
        }
    }

}
