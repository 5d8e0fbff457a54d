/*
 * Supplies the home screen with two LiveData lists: tabs, which are fetched from the repository in
 * a coroutine on viewModelScope, and backgrounds, a fixed local list of six entries. loadTabs
 * fills tabs only when the request succeeds, and loadBackgrounds sets its list at once.
 */
package com.evnelia.dudu.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.HomeTabBean
import kotlinx.coroutines.launch
import unnamed.BackgroundBean
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class HomeFragmentViewModel : BaseViewModel<NetRepository>() {
    val ringtones = MutableLiveData<List<RingtoneBean>>()
    val tabs = MutableLiveData<List<HomeTabBean>>()
     val backgrounds = MutableLiveData<List<BackgroundBean>>()
    // Tabs
     fun loadTabs() {
        viewModelScope.launch {
                // On success, each rank entry becomes one tab: type and type_name become its type
                // and name, and simg and simg_active become its default and selected icons. The
                // mapped list replaces tabs as a whole.
                repository.getHomeRingsRank(hashMapOf()).onSuccess { tabs.value = it.map {
                    HomeTabBean(
                        type= it.type,
                        name = it.type_name,
                        defaultIcon = it.simg,
                        selectedIcon = it.simg_active
                    )
                } }.onFailure()

        }
    }

    fun loadBackgrounds() {
        // Setting value directly requires the main thread. Each entry holds two colour strings, a
        // drawable and its position from 0 to 5.
        backgrounds.value = listOf(
            BackgroundBean("#5FA0EB", "#448DE8", R.drawable.bga1, 0),
            BackgroundBean("#B2242C", "#B42F36", R.drawable.bga2, 1),
            BackgroundBean("#8D090B", "#73000D", R.drawable.bga3, 2),
            BackgroundBean("#BD2528", "#BD2528", R.drawable.bga4, 3),
            BackgroundBean("#FCE3E0", "#EDB6B8", R.drawable.bga5, 4),
            BackgroundBean("#5FA0EB", "#448DE8", R.drawable.bga6, 5)
        )
    }
}
