/*
 * Saves a search term to search history. It wraps the term in an entity and inserts it through
 * SearchHistoryDao inside a coroutine that is cancelled with the view model.
 */
package com.evnelia.dudu.ui.search.viewmodel

import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.db.table.SearchHistoryEntity
import kotlinx.coroutines.launch
import unnamed.SearchHistoryDao

class SearchActivityViewModel : BaseViewModel<BaseRepository>() {
    fun saveSearchHistory(name:String){
        viewModelScope.launch {
            val entity = SearchHistoryEntity(name)
            SearchHistoryDao.insert(entity)
        }
    }
}
