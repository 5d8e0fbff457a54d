/*
 * Builds the ringtone history list the same way as the color-ring list, but with an ad interval of
 * 4. Data comes from RingHistoryRepository, is reversed, and each entry gets isShowDate set for
 * the first entry of its updateDate. Type-2 ad slots are added after entries unless ad-free or
 * feed-ad settings turn them off. loadList is public and never rewinds adCounter, so back-to-back
 * loads keep counting. reset sets the counter to 3, clears the views map and reloads.
 */
package com.evnelia.dudu.ui.history.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RingHistoryRepository

class RingHistoryFragmentViewModel : BaseViewModel<NetRepository>() {

    val itemsLiveData = MutableLiveData<List<MultiItemBean>>()
    val pagingLiveData = MutableLiveData<List<MultiItemBean>>()
    private var currentId: String? = null
    private var adInterval = 4
    /**
     * Integer division gives 1, so the first load counts 1, 2, 3, 4 and the first ad follows the
     * fourth entry, then the eighth.
     */
    private var adCounter = adInterval/3
    private var page = 1

    private val seenDates = mutableListOf<String>()
    fun setCurrentId(id: String) {
        this.currentId = id
    }

    val views: MutableMap<String, View> = LinkedHashMap()

    // 清除视图
    fun clearViews() {
        views.clear()
    }

    fun onPause() {}

    fun reset() {
        clearViews()
        // From 3 the count goes 3, then 4 % 4 == 0, so after a reset the first ad follows the
        // second entry, not the fourth.
        adCounter = 3
        page = 1
        loadList()
    }

    fun loadList() {
        viewModelScope.launch {
            val result = RingHistoryRepository.getHistory()
            // Rebuilt on every load, so dates shown before do not hide the headers of a fresh
            // list.
            seenDates.clear()
            var isAdded = false
            val adComboList = mutableListOf<MultiItemBean>()
            if (result != null) {
                result.reversed().forEachIndexed { _, item ->
                    if (seenDates.contains(item.updateDate)) {
                        item.isShowDate = false
                    } else {
                        item.isShowDate = true
                        seenDates.add(item.updateDate)
                    }
                    adComboList.add(
                        MultiItemBean(
                            item, 1
                        )
                    )
                    if (adCounter % adInterval == 0) {
                        if (!ProjectConfig.config.isMemberADFree &&
                            !ProjectConfig.run { removeAdFeed }
                        ) {
                            adComboList.add(
                                MultiItemBean(
                                    null, 2
                                )
                            )
                            isAdded = true
                        }
                    }
                    adCounter++
                }
                // If no ad was placed, for example when there are too few entries to reach a
                // multiple of 4, one ad slot is added at the end of a non-empty list.
                if (adComboList.isNotEmpty() && !isAdded && !ProjectConfig.config.isMemberADFree && !ProjectConfig.removeAdFeed) {
                    adComboList.add(
                        MultiItemBean(
                            null, 2
                        )
                    )
                }
                itemsLiveData.value = adComboList
            }
        }
    }

    private val checkedStates = MutableLiveData<Map<Int, Boolean>>()
    private val checkedStatesView: LiveData<Map<Int, Boolean>> = checkedStates
}
