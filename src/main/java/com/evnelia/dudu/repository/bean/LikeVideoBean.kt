/*
 * Holds a video's like count and liked flag, and writes both to a Parcel so it can cross Android
 * components.
 */
package com.evnelia.dudu.repository.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频点赞状态
 */
data class LikeVideoBean(
    /**
     * 点赞数
     */
    val likeNum: Int,

    /**
     * 是否喜欢
     */
    val isLike: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(likeNum)
        // Written as 1 or 0; createFromParcel reads the Ints back in this order.
        parcel.writeInt(if (isLike) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LikeVideoBean> {
        override fun createFromParcel(parcel: Parcel): LikeVideoBean {
            return LikeVideoBean(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LikeVideoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LikeVideoBean> = Creator()
    }

}
