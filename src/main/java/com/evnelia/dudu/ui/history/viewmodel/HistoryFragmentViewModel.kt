/*
 * Publishes three fixed tabs (ringtone, color ring, video) with ids "1" to "3" through colorRings
 * when loadColorRings is called.
 */
package com.evnelia.dudu.ui.history.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import unnamed.NetRepository

class HistoryFragmentViewModel: BaseViewModel<NetRepository>() {

    private val ringtones = MutableLiveData<List<RingtoneBean>>()

    val colorRings = MutableLiveData<List<ColorRingModel>>()

    fun loadColorRings() {
        val items = ArrayList<ColorRingModel>()
        items.add(ColorRingModel(id = "1", name = "铃声"))
        items.add(ColorRingModel(id = "2", name = "彩铃"))
        items.add(ColorRingModel(id = "3", name = "视频"))
        this.colorRings.value = items
    }

}
