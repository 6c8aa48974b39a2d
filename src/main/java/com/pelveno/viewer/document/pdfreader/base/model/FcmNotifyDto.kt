/*
 * Carries a push notification's title, message, image URL, screen name and key-value extras
 * between Android components as a Parcelable. writeToParcel lays out four strings, a count and one
 * serialized Pair per entry. CREATOR reads that same sequence back in the same order, so the two
 * must always change together.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

data class FcmNotifyDto(
    var title: String,
    var message: String,
    var imageUrl: String,
    var openScreen: String,
    var data: ArrayList<Pair<String, String>>
) : Parcelable {
    /**
     * Field order here is the wire format, and createFromParcel must read the fields in exactly
     * this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(imageUrl)
        parcel.writeString(openScreen)
        // The count is written first so the reader knows how many Pair entries follow; an empty
        // list writes 0 and no entries.
        parcel.writeInt(data.size)
        for (i in data) {
            // Each Pair goes through Java serialization, which Kotlin's Pair supports, and both of
            // its strings travel inside it.
            parcel.writeSerializable(i)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FcmNotifyDto) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (imageUrl != other.imageUrl) return false
        if (openScreen != other.openScreen) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Mixes every property that equals compares, using the multiply-by-31 scheme, so equal objects
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + openScreen.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FcmNotifyDto> {
            override fun createFromParcel(parcel: Parcel): FcmNotifyDto {
                // These non-null assertions hold because writeToParcel only ever writes the
                // non-null String properties.
                val title = parcel.readString()!!
                val message = parcel.readString()!!
                val imageUrl = parcel.readString()!!
                val openScreen = parcel.readString()!!

                val dataSize = parcel.readInt()
                val data = ArrayList<Pair<String, String>>(dataSize)

                // Reads exactly dataSize entries; a count of 0 skips the loop and yields an empty
                // list.
                for (i in 0 until dataSize) {
                    @Suppress("UNCHECKED_CAST")
                    data.add(parcel.readSerializable() as Pair<String, String>)
                }

                return FcmNotifyDto(title, message, imageUrl, openScreen, data)
            }

            override fun newArray(size: Int): Array<FcmNotifyDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
