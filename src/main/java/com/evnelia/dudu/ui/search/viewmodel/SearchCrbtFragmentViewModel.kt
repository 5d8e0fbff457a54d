/*
 * Fetches paged ringtone search results and turns each result into a type-1 MultiItemBean. After
 * every adInterval items it inserts a type-2 entry with null data, unless the config disables it.
 * Page 1 goes to listData, and later pages go to moreListData. Failures set refreshFinished or
 * loadMoreFinished. Call setKeywords before refresh, because every request reads the stored
 * keyword.
 */
package com.evnelia.dudu.ui.search.viewmodel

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

class SearchCrbtFragmentViewModel : BaseViewModel<NetRepository>()  {
    val listData =  MutableLiveData<List<MultiItemBean>>()
    val moreListData =  MutableLiveData<List<MultiItemBean>>()
    val refreshFinished = MutableLiveData<Boolean>()
    val loadMoreFinished = MutableLiveData<Boolean>()
    /**
     * This is the next page to request. It is raised only after a successful response, so a failed
     * load-more retries the same page.
     */
    private var page = 1
    private var keyword:String=""
    val viewMap  =  mutableMapOf<String,View>()
    /**
     * The counter runs across pages, so the spacing carries over page boundaries. With an interval
     * of 3, a type-2 entry follows the 3rd, 6th, 9th and later items in total, not per page.
     */
    private var adCounter = 1
    private var adInterval = 3
    fun clearViewMap(){
        viewMap.clear()
    }
    fun getList(pageNum:Int){
        viewModelScope.launch {
            val paramsMap = HashMap<String, Any>()
            paramsMap["keywords"] = keyword
            paramsMap["page"] = pageNum
            paramsMap["pageSize"] = 20
            val searchResult = repository.searchCrbt(paramsMap)
            val successResult = searchResult.onSuccess {
                val ringbeanList:MutableList<MultiItemBean> = mutableListOf()
                var hasAd = false
                it.data?.forEach { video ->
                    ringbeanList.add( MultiItemBean(RingtoneBean(id =video.id?: "",
                        url = video.audiourl?:"",
                        iconUrl = video.imgurl?:"",
                        musicName= video.title?:"",
                        singer= video.singer?:"",
                        duration = video.duration?:"",
                        playCount = video.listencount?:"",
                        desc = video.aword?:"",isCrbt = false,
                        data = video), 1))
                    // The counter advances even when the extra entry is suppressed, so enabling it
                    // later does not shift the positions.
                    if (adCounter % adInterval == 0 && !ProjectConfig.config.isMemberADFree&& !ProjectConfig.removeAdFeed) {
                        hasAd = true
                        ringbeanList.add(MultiItemBean(data=null,itemType=2))
                    }
                    adCounter++
                }
                // Incremented even when the response carries no data.
                page++
                if (pageNum==1){
                    listData.value=ringbeanList
                }else{
                    moreListData.value=ringbeanList
                }
            }
            // Only the failure path sets the finished flags. Success reports through the list
            // LiveData instead.
            successResult.onFailure {
                if (pageNum==1){
                    refreshFinished.value=true
                }else{
                    loadMoreFinished.value=true
                }
            }
        }
    }
    fun setKeywords(keywords:String){
        keyword=keywords
    }
    fun loadNextPage(){
        getList(page)
    }
    /**
     * Resets the page, the counter and viewMap before loading, so a new search starts its spacing
     * again from item 1.
     */
    fun refresh(){
        page=1
        adCounter = 1
        clearViewMap()
        getList(page)
    }

}
