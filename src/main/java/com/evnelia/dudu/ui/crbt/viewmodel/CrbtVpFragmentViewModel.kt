/*
 * Loads paged ringtone lists for one category from the repository, turns each entry into a type-1
 * list item and inserts type-2 ad placeholder items at a fixed spacing. The first page is
 * published through one LiveData and later pages through another. setCategoryId must be called
 * before any load, since the lateinit category id goes into every request. The page number
 * advances only after a successful response, and reload resets the page, the ad counter and the
 * view cache before fetching page 1 again.
 */
package com.evnelia.dudu.ui.crbt.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.onFailure
import unnamed.onSuccess

class CrbtVpFragmentViewModel : BaseViewModel<NetRepository>() {

    private val firstPage = MutableLiveData<List<MultiItemBean>>()
    private val morePages = MutableLiveData<List<MultiItemBean>>()
    /**
     * With itemCount starting at 3 and adInterval at 3, the ad check passes on the first entry (3
     * % 3 == 0) and then after the 4th entry (6) and the 7th (9). The counter carries over between
     * pages, so the spacing continues across page boundaries.
     */
    private var itemCount = 3
    private var adInterval = 3

    /**
     * String-keyed view map that is handed out by getViews and emptied only by reload.
     */
    private val viewCache = mutableMapOf<String, View>()

    private fun clearViews() {
        viewCache.clear()
    }

    private var page = 1

    private lateinit var _id: String

    private fun loadList(page: Int) {
        viewModelScope.launch {

            val requestParams = hashMapOf<String, Any>().apply {
                put("cateId", _id)
                // The page sent is the argument, so it matches the page value that chose the
                // LiveData below.
                put("page", page)
                put("pageSize", 20)
            }
            repository.getColorRing(requestParams).onSuccess {
                val result = mutableListOf<MultiItemBean>()
                it?.data?.forEach {
                    result.add(
                        MultiItemBean(
                            RingtoneBean(
                                it.id ?: "",
                                it.audiourl ?: "",
                                it.imgurl ?: "",
                                it.title ?: "",
                                it.singer ?: "",
                                it.duration ?: "",
                                it.listencount ?: "",
                                it.aword ?: "",
                                isCrbt = false,
                                data = it
                            ),
                            1
                        )
                    )
                    // The counter still advances when ads are switched off, so turning them on
                    // later keeps the same spacing.
                    if (itemCount % adInterval == 0 ) {
                        if(  !ProjectConfig.config.isMemberADFree&&!ProjectConfig.removeAdFeed){
                            //如果广告是去广告的嘛，就不展示
                            result.add(
                                MultiItemBean(
                                    null,
                                    2
                                )
                            )
                        }

                    }
                    itemCount++
                }
                // Page 1 replaces the list through firstPage, and any other page goes to morePages
                // to be appended.
                if (page == 1) {
                    firstPage.value = result
                } else {
                    morePages.value = result
                }
                // This increments the field rather than the parameter, and only on success, so a
                // failed load asks for the same page again.
                this@CrbtVpFragmentViewModel.page++
            }.onFailure()
        }
    }

    fun getViews() = viewCache

    fun getMorePages() = morePages

    fun getFirstPage() = firstPage

    fun setCategoryId(id: String) {
        _id = id
    }

    fun loadNextPage() {
        loadList(page)
    }

    fun reload() {
        clearViews()
        itemCount = 3
        page = 1
        loadList(page)
    }
}
