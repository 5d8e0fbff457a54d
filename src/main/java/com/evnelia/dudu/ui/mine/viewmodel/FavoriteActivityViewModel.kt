/*
 * Declares private state only, with no methods: a keyword string that starts empty, a page counter
 * starting at 1, and two LiveData holders for RingtoneBean lists.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import unnamed.NetRepository

class FavoriteActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * 关键词
     */
    private var keyword = ""

    /**
     * 页码
     */
    private var page = 1

    private var rings = MutableLiveData<List<RingtoneBean>>()

    private var videos = MutableLiveData<List<RingtoneBean>>()
}
