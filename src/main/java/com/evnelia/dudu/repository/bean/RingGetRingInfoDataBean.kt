package com.evnelia.dudu.repository.bean

import androidx.annotation.Keep

@Keep
data class RingGetRingInfoDataBean(
    val song_url: String? = null, // 播放地址
    val lyric_url: String? = null, // 歌词地址
    val lyric_content: String? = null, // 歌词内容
    val aword: String? = null, // 语音口令
    val charge: String? = null, // 是否需要vip
    val duration: String? = null, // 时长
    val icon: String? = null, // 图标
    val id: String? = null, // 歌曲的id
    val img: String? = null, // 歌曲的封面
    val isCollect: String? = null, // 是否收藏
    val listencount: String? = null, // 听多少次
    val mp3sz: String? = null, // mp3的大小
    val singer: String? = null, // 歌手
    val tfns: String? = null, // 标签
    val title: String? = null, // 标题
)
