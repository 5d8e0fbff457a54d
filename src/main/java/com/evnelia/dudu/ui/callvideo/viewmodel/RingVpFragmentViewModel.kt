/*
 * Declares state for a paged ring list: category, page number, item count, ad interval and a view
 * cache. No method here loads or exposes data, and both LiveData fields are private.
 */
package com.evnelia.dudu.ui.callvideo.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.repository.bean.RingMultiItem
import unnamed.CallVideoRepository

class RingVpFragmentViewModel : BaseViewModel<CallVideoRepository>() {

    // 铃声列表数据
    private val ringList = MutableLiveData<List<RingMultiItem>>()
    private val moreRingList = MutableLiveData<List<RingMultiItem>>()

    //当前列表所属分类
    private var categoryId: String = ""

    // 当前页码
    private var pageNumber = 1

    private var itemCount = 1
    private var adInterval = 6

    private val viewCache = mutableMapOf<String, View>()

}
