/*
 * Holds a preview image's id, type and url as an immutable value that can be passed between
 * Android components through a Parcel. writeToParcel and the private Parcel constructor must keep
 * the same field order. equals and hashCode compare all three fields, so equal models hash alike.
 */
package com.evnelia.dudu.ui.wallpaper.model

import android.os.Parcel
import android.os.Parcelable

class PreviewImageModel(
    val id: Int,
    val type: Int,
    val url: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewImageModel> {
            override fun createFromParcel(parcel: Parcel): PreviewImageModel {
                return PreviewImageModel(parcel)
            }

            override fun newArray(size: Int): Array<PreviewImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewImageModel) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For id 1 and type 2 this gives 31*1+2 = 33, and the next step gives 31*33 plus the url
        // hash, that is 1023 + url.hashCode().
        result = 31 * result + type
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreviewImageModel(id=$id, type=$type, url=$url)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(url)
    }

    /**
     * Reads back in the order writeToParcel wrote: two ints, then the string. A null string from
     * the parcel makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        type = parcel.readInt(),
        url = parcel.readString()!!
    )
}
