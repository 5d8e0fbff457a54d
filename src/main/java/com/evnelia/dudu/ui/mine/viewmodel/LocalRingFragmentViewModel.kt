/*
 * Loads songs from LocalRingRepository.queryLocalSongs inside a viewModelScope coroutine, logs the
 * list as JSON, then publishes it to localRings for observers.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import com.evnelia.dudu.repository.bean.Song
import kotlinx.coroutines.launch
import unnamed.LocalRingRepository

class LocalRingFragmentViewModel : BaseViewModel<BaseRepository>() {
    val localRings = MutableLiveData<List<Song>>()

    fun loadLocalRings(context: Context) {
        viewModelScope.launch {
            val list = LocalRingRepository.queryLocalSongs(context)
            LogUtil.d("dbg", "本地铃声:${Gson().toJson(list)}")
            // Assigned with value rather than postValue because viewModelScope runs on the main
            // thread by default.
            localRings.value = list
        }
    }
}
