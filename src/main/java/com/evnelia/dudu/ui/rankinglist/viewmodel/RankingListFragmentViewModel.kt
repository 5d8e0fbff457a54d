/*
 * Loads three song rankings at once and publishes them together as one list of multi-type items.
 * loadList starts three IO-dispatched requests in viewModelScope and waits for all of them. It
 * turns each successful response's entries into RingtoneBean rows inside a RankingBean card. Cards
 * are appended in a fixed order, RE_GE then XIN_GE then DOU_YIN, and the finished list is set on
 * rankingList from the main-thread scope.
 */
package com.evnelia.dudu.ui.rankinglist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.NetRepository
import unnamed.RetrofitClient
import unnamed.onSuccess

class RankingListFragmentViewModel : BaseViewModel<NetRepository>() {

    /**
     * Replaced as a whole on each loadList call, so observers get every ranking in one update.
     */
    val rankingList = MutableLiveData< List<MultiItemBean> >()

    fun loadList(){
        viewModelScope.launch {
            val deferred1 = async (Dispatchers.IO){RetrofitClient.request{ RetrofitClient.getApiService().getShowRingsListById(hashMapOf("id" to RankingTypeEnum.RE_GE.id, "page" to 1, "pageSize" to 3)) }}
            val deferred2 = async (Dispatchers.IO, block = NewSongsRankingJob())
            val deferred3 = async (Dispatchers.IO, block = DouyinRankingJob())

            deferred1.start()
            deferred2.start()
            deferred3.start()

            // All three requests are already running, so awaiting them in turn takes about as long
            // as the slowest one.
            val res1 = deferred1.await()
            val res2 = deferred2.await()
            val res3 = deferred3.await()

            val data = arrayListOf<MultiItemBean>()
            // Rows are only added inside the onSuccess blocks, so a ranking whose block does not
            // run is left out, and the list can end up empty.
            res1.onSuccess {
                val datas = arrayListOf<RingtoneBean>()
                it.data?.forEach { item ->
                    datas.add(
                        RingtoneBean(item.id?:"",item.audiourl?:"",item.imgurl?:"",item.title?:"",item.singer?:"",item.duration?:"0",item.listencount?:"0",item.aword?:"",false,"")
                    )
                }
                data.add(MultiItemBean(data = RankingBean(RankingTypeEnum.RE_GE, "热歌榜", "", datas), itemType = 1))
                // This null-data type-2 item follows only the RE_GE card, so it sits between the
                // first and second rankings.
                data.add(MultiItemBean(data = null, itemType = 2))
            }
            res2.onSuccess {
                val datas = arrayListOf<RingtoneBean>()
                it.data?.forEach { item ->
                    datas.add(
                        RingtoneBean(item.id?:"",item.audiourl?:"",item.imgurl?:"",item.title?:"",item.singer?:"",item.duration?:"0",item.listencount?:"0",item.aword?:"",false,"")
                    )
                }
                data.add(MultiItemBean(data = RankingBean(RankingTypeEnum.XIN_GE, "新歌榜", "", datas), itemType = 1))
            }
            res3.onSuccess {
                val datas = arrayListOf<RingtoneBean>()
                it.data?.forEach { item ->
                    datas.add(
                        RingtoneBean(item.id?:"",item.audiourl?:"",item.imgurl?:"",item.title?:"",item.singer?:"",item.duration?:"0",item.listencount?:"0",item.aword?:"",false,"")
                    )
                }
                // DOU_YIN is always appended last, after any earlier cards.
                data.add(MultiItemBean(data = RankingBean(RankingTypeEnum.DOU_YIN, "抖音热歌榜", "", datas), itemType = 1))
            }
            // 合并数据
            rankingList.value = data
        }
    }

}
