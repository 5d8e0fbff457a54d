package com.evnelia.dudu.repository.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
@Parcelize
data class VideoBean(
    @JsonKey("id") var id: String,
    @JsonKey("nm") val title: String,
    @JsonKey("pvurl") val coverImgUrl: String,
    @JsonKey("url") val videoUrl: String,
    var listencount: String?,
    @JsonKey("collect_count") var collectCount: String?,
    @JsonKey("is_collect") var isCollect: String?
) : Parcelable
