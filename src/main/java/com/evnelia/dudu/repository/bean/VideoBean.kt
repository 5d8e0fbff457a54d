/*
 * Holds one video item that Gson reads, and @Parcelize makes it Parcelable so it can travel in a
 * Bundle or Intent.
 */
package com.evnelia.dudu.repository.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the short keys nm, pvurl and url onto readable names; listencount has no annotation,
 * so its key is the field name itself.
 */
@Keep
@Parcelize
data class VideoBean(
    @SerializedName("id") var id: String,
    @SerializedName("nm") val title: String,
    @SerializedName("pvurl") val coverImgUrl: String,
    @SerializedName("url") val videoUrl: String,
    var listencount: String?,
    @SerializedName("collect_count") var collectCount: String?,
    @SerializedName("is_collect") var isCollect: String?
) : Parcelable
