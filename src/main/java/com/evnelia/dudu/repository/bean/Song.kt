/*
 * Holds one song; every field is mutable and has a default, so Song() builds an empty entry.
 */
package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class Song(
    // 歌曲名称
    var song: String = "",

    // 演唱者
    var singer: String = "",

    // 歌曲大小
    var size: Long = 0,

    // 歌曲时长
    var duration: Int = 0,

    // 歌曲路径
    var path: String = "",
    // 歌曲播放的时间点位置
    var currentTime: Int = 0
)
