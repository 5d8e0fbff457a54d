/*
 * Fetches avatar lists page by page for the current `classId` and maps each entry to an
 * `AvatarItem`. A request for page 1 is published to `refreshList`, and later pages go to
 * `loadMoreList`. The page counter advances only after a success, so `loadCurrentPage` repeats a
 * failed page and moves on after a good one. `reload` resets the counter and clears the view cache
 * before fetching page 1.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.BannerVideoBean
import com.evnelia.dudu.repository.bean.AvatarItem
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class AvatarVpFragmentViewModel : BaseViewModel<NetRepository>() {

    /**
     * Next page to request; it starts at 1 and grows by one after each successful load.
     */
    private var page = 1
    private var basePage = 1
    private val pageSize = 6

    private val viewCache = mutableMapOf<String, View>()

    val refreshList = MutableLiveData<List<AvatarItem>>()
    val loadMoreList = MutableLiveData<List<AvatarItem>>()
    private val bannerList = MutableLiveData<List<BannerVideoBean>>()
    var classId = ""

    fun clearViewCache() {
        viewCache.clear()
    }

    private fun loadPage(page: Int) {
        viewModelScope.launch {
            repository.getAvatarList(hashMapOf<String, Any>().apply {
                put("page", page.toString())
                put("pageSize", "20")
                put("classId", classId)
            }).onSuccess { data ->
                val list =  arrayListOf<AvatarItem>()
                data.data.forEach { item ->
                    list.add(AvatarItem(item.id,item.name,item.url))
                }
                // The requested page number, not the field, chooses the target, so only page 1
                // replaces the list.
                if (page == 1) {
                    refreshList.value = list
                } else {
                    loadMoreList.value = list
                }
                // This increments the field; the `page` parameter shadows it, which is why the
                // qualified name is used.
                this@AvatarVpFragmentViewModel.page++
            }.onFailure {
                // On failure, observers still receive an empty list on the same LiveData a success
                // would have used.
                if (page == 1) {
                    refreshList.value = arrayListOf()
                } else {
                    loadMoreList.value = arrayListOf()
                }
            }
        }
    }

    fun loadCurrentPage() {
        loadPage(page)
    }

    fun reload() {
        this@AvatarVpFragmentViewModel.page = 1
        this@AvatarVpFragmentViewModel.basePage = 1
        clearViewCache()
        loadPage(this@AvatarVpFragmentViewModel.page)
    }
}
