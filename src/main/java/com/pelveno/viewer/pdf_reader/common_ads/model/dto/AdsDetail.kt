/*
 * Parcelable description of one ad unit: name, unit id, type string and an enabled flag that
 * defaults to true. writeToParcel and CREATOR handle the fields in the same order.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdsDetail(
    val adsName: String,
    val idAds: String,
    val adsType: String,
    val enableAds:Boolean = true
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(adsName)
        writeString(idAds)
        writeString(adsType)
        // Booleans cross the parcel as 1 or 0; the reader maps any nonzero int back to true.
        writeInt((if (enableAds) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsDetail> = object : Parcelable.Creator<AdsDetail> {
            // The three strings are written from non-null properties, so the !! reads hold as long
            // as read order matches write order.
            override fun createFromParcel(source: Parcel): AdsDetail = AdsDetail(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<AdsDetail?> = arrayOfNulls(size)
        }
    }
}
