/*
 * Loads color ring categories from NetRepository and publishes them as tab models through
 * LiveData. getTab launches in viewModelScope, puts a fixed "-1" tab first, then appends one tab
 * per returned item; observers read the list through getColorRings.
 */
package com.evnelia.dudu.ui.ring.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class VideoRingFragmentViewModel : BaseViewModel<NetRepository>() {

    private val ringtones = MutableLiveData<List<RingtoneBean>>()

    // 内部持有的彩铃列表可变的 LiveData
    private val colorRings = MutableLiveData<List<ColorRingModel>>()

    // 暴露给外部的可观察的 LiveData
    fun getColorRings(): MutableLiveData<List<ColorRingModel>> {
        return colorRings
    }

    fun getTab() {
        viewModelScope.launch {
            val parameter = HashMap<String, Any>()
            // The request is sent with an empty parameter map.
            val result = repository.getColorRingList(parameter)
            result.onSuccess {
                val colorRingTabs = mutableListOf<ColorRingModel>()
                // The fixed tab always sits at index 0, ahead of every server tab.
                colorRingTabs.add(ColorRingModel("-1","来电视频"))
                // A null payload leaves a list holding only the fixed tab.
                it?.forEachIndexed { _, tabModel ->
                    val colorRingTab = ColorRingModel(tabModel.id, tabModel.name)
                    colorRingTabs.add(colorRingTab)
                }
                // Setting value directly works because viewModelScope runs on the main thread.
                colorRings.value = colorRingTabs
            }.onFailure()
        }

    }

}
