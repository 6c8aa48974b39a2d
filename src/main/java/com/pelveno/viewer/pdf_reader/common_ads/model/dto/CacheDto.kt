/*
 * Parcelable pair of a forgeUpdate flag, false by default, and a cacheTime value, written as an
 * int and a long and read back in that order.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CacheDto(
    val forgeUpdate : Boolean = false,
    val cacheTime : Long,
    ) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt((if (forgeUpdate) 1 else 0))
        writeLong(cacheTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheDto> = object : Parcelable.Creator<CacheDto> {
            // Reads must follow write order, the int flag first and then the long, or the values
            // come back wrong.
            override fun createFromParcel(source: Parcel): CacheDto = CacheDto(
                source.readInt() != 0,
                source.readLong(),
            )
            override fun newArray(size: Int): Array<CacheDto?> = arrayOfNulls(size)
        }
    }
}
