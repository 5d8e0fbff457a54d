/*
 * Fetches trend wallpapers for classId 5 page by page and maps each one to a NewestVideoModel list
 * item, inserting an ad placeholder after every fourth item unless member or feed ads are
 * disabled. A refresh clears viewCache, resets the counters and sends page 1 to refreshLiveData.
 * Later pages come through loadMore and go to loadMoreLiveData. A failed request posts an empty
 * list and shows a toast without advancing pageNum.
 */
package com.evnelia.dudu.ui.newwallpaper.model

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.didichuxing.doraemonkit.util.ToastUtils
import com.evnelia.dudu.repository.bean.MultiItemBean
import kotlinx.coroutines.launch
import unnamed.RetrofitClient
import unnamed.NetRepository

class HotRecommendTrendsWallpaperFragmentViewModel : BaseViewModel<NetRepository>(){
    val refreshLiveData = MutableLiveData<List<MultiItemBean>>()
    val loadMoreLiveData = MutableLiveData<List<MultiItemBean>>()

    /**
     * Keeps running across pages until refresh sets it back to 1, so ads stay evenly spaced across
     * pages.
     */
    private var itemCount = 1
    private var adInterval = 4
    //需要及时清除的view缓存
    val viewCache = mutableMapOf<String, View?>()
    private var pageNum = 1
    private fun loadData(page: Int){
        viewModelScope.launch {
            val params = hashMapOf<String,Any>(
                "classId" to 5,
                "page" to page,
                "pageSize" to 20
            )
            val response = try {
                 RetrofitClient.getApiService().getTrendsWallpapers(params)
            } catch (t :Throwable){
                (if (page == 1) refreshLiveData else loadMoreLiveData).value = ArrayList()
                ToastUtils.showLong("网络请求失败，请重试")
                return@launch
            }
            val datas = arrayListOf<MultiItemBean>()
            response.data?.list?.forEach {
                datas.add(MultiItemBean(NewestVideoModel(
                    id = it.id,
                    url = it.url,
                    name = it.name,
                    width = it.width,
                    height = it.height,
                    isSelect = false
                ), 1))
                // For example, a second page after a full first page starts at itemCount 21, so
                // ads follow its 4th, 8th, … items (counts 24, 28, …).
                if (itemCount % adInterval == 0 &&
                    !ProjectConfig.config.isMemberADFree &&
                    !ProjectConfig.removeAdFeed){
                    //广告
                    datas.add(MultiItemBean(null, 2))
                }
                itemCount ++
            }
            if (page == 1){
                refreshLiveData.value = datas
            }else{
                loadMoreLiveData.value = datas
            }
            // Only reached on success; the early return in the catch block leaves the page number
            // unchanged for a retry.
            pageNum++
        }
    }

    //清除view缓存
    fun clearViewCache(){
        viewCache.clear()
    }

    fun loadMore(){
        loadData(pageNum)
    }
    fun refresh(){
        clearViewCache()
        itemCount = 1
        pageNum = 1
        loadData(pageNum)
    }
}
