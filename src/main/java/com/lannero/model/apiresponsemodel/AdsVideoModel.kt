/*
 * Holds one ad video record and lets Android pass it between components as a Parcel. writeToParcel
 * writes the fields in declared order, and the secondary constructor reads them back in exactly
 * that order, so the two must change together. The nullable views is written as a 0/1 presence
 * flag followed by its value only when present. The two booleans are written as ints, 1 or 0.
 */
package com.lannero.model.apiresponsemodel

import android.os.Parcel
import android.os.Parcelable

data class AdsVideoModel(
    var createdAt: Long,
    var file: String?,
    var id: Int,
    var photo: String?,
    var slug: String?,
    var title: String?,
    var updatedAt: Long,
    var userId: String?,
    var views: Int?,
    var likedByCurrentUser: Boolean,
    var disLikedByCurrentUser: Boolean
): Parcelable {
    /**
     * CREATOR delegates here; any read out of step with writeToParcel shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        // views: presence flag, then the value if present
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)
        parcel.writeString(file)
        parcel.writeInt(id)
        parcel.writeString(photo)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeLong(updatedAt)
        parcel.writeString(userId)
        // Copied into a local val because a mutable property cannot be smart-cast to Int after the
        // null check.
        val views = this.views
        if (views == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(views)
        }
        parcel.writeInt(if (likedByCurrentUser) 1 else 0)
        parcel.writeInt(if (disLikedByCurrentUser) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<AdsVideoModel> {
        override fun createFromParcel(parcel: Parcel): AdsVideoModel {
            return AdsVideoModel(parcel)
        }

        override fun newArray(size: Int): Array<AdsVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
