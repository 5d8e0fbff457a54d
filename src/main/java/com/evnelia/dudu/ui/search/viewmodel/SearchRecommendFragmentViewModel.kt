/*
 * Backs the search landing screen with three LiveData lists: saved history from SearchHistoryDao,
 * hot words from the repository, and ten recommended ringtones. Each load runs in viewModelScope
 * and posts only on success. Clear and delete write to the DAO, then call loadSearchHistory so the
 * list is rebuilt from storage.
 */
package com.evnelia.dudu.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.SearchHistoryDao
import unnamed.onFailure
import unnamed.onSuccess

class SearchRecommendFragmentViewModel : BaseViewModel<NetRepository>() {

    val searchHistory = MutableLiveData<List<String>>()
    val tags = MutableLiveData<List<String>>()
    val recommendRingtones = MutableLiveData<List<RingtoneBean>>()

    fun loadSearchHistory() {
        viewModelScope.launch {
            val list = mutableListOf<String>()
            val lists = SearchHistoryDao.getAll()
            // A null result from getAll still posts an empty list, so observers always get a
            // value.
            lists?.forEach { list.add(it.name) }
            searchHistory.value = list
        }
    }

    fun loadTags() {
        viewModelScope.launch {
            val list = mutableListOf<String>()
            val result = repository.getRingHotWords(HashMap<String, Any>())
            result.onSuccess {
                // Each hot word gets a leading '#', so 'love' becomes '#love'; a null data field
                // posts an empty list.
                it.data?.forEach { list.add("#" + it) }
                tags.value = list
            }.onFailure()
        }
    }

    /** 发现: 热门铃声的第一页 */
    fun loadRecommendRingtones() {
        viewModelScope.launch {
            repository.doRingGetRingRecommend(hashMapOf("page" to 1, "pageSize" to 10)).onSuccess {
                // Null fields become empty strings, the raw bean is kept in data, and a null list
                // posts emptyList().
                recommendRingtones.value = it.data?.map { bean ->
                    RingtoneBean(
                        id = bean.id ?: "", url = bean.audiourl ?: "", iconUrl = bean.imgurl ?: "",
                        musicName = bean.title ?: "", singer = bean.singer ?: "", duration = bean.duration ?: "",
                        playCount = bean.listencount ?: "", desc = bean.aword ?: "", isCrbt = false, data = bean
                    )
                } ?: emptyList()
            }.onFailure()
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch {
            SearchHistoryDao.clearAll()
            loadSearchHistory()
        }
    }

    fun deleteSearchHistory(name: String) {
        viewModelScope.launch {
            // The reload runs after the delete in the same coroutine, so it reads the updated
            // table.
            SearchHistoryDao.delete(name)
            loadSearchHistory()
        }
    }
}
