/*
 * Holds a RankingTypeEnum type, title, icon and RingtoneBean list; only type is read-only.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean

@Keep
data class RankingBean(
    val type: RankingTypeEnum,
    var title: String,
    var icon: String,
    var ringtoneBeanList: List<RingtoneBean>
)
