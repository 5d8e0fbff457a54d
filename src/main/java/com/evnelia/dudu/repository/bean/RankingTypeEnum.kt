/*
 * Ranking chart kinds, each pairing a display title with a string id.
 */
package com.evnelia.dudu.repository.bean

enum class RankingTypeEnum(val title: String, val id: String) {
    RE_GE("热歌榜", "1"),
    XIN_GE("新歌榜", "2"),
    DOU_YIN("抖音热歌榜", "3")
}
