/*
 * Holds one image's id, display name and path, and implements Parcelable so lists of it can travel
 * as Intent extras. Equality depends only on the path, compared without regard to case; id and
 * name are ignored. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.lannero.esoapps.storage

import android.os.Parcel
import android.os.Parcelable

class Image : Parcelable {
    val id: Long
    val name: String
    val path: String

    constructor(id: Long, name: String, path: String) {
        this.id = id
        this.name = name
        this.path = path
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val image = other as Image
        // Two Image objects with different ids but paths differing only in letter case compare
        // equal.
        return image.path.equals(path, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Consistent with equals: each character is folded the same way a case-insensitive compare does.
        var result = 0
        for (c in path) {
            result = 31 * result + Character.toLowerCase(Character.toUpperCase(c)).code
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as long, string, string; the parcel constructor reads them back in that exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(path)
    }

    protected constructor(`in`: Parcel) {
        id = `in`.readLong()
        // Throws if the parcel holds a null string at this position.
        name = `in`.readString()!!
        path = `in`.readString()!!
    }

    /**
     * Android finds Parcelable creators through a static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
