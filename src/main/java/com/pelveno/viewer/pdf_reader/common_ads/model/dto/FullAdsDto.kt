/*
 * Bundles the start, in-app and optional custom ad ids and names with a list of per-screen
 * FullAdsDetails into one Parcelable; createFromParcel must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FullAdsDto(
    var startId: String,
    var startAdsName: String,
    var inAppId: String,
    var inAppAdsName: String,
    var fullAdsDetails: ArrayList<FullAdsDetails>,
    var customAppId: String?,
    var customAppAdsName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startId)
        parcel.writeString(startAdsName)
        parcel.writeString(inAppId)
        parcel.writeString(inAppAdsName)
        // The list goes out as a count and then each element's fields inline, so two details give
        // the int 2 followed by two runs of five values; the reader loops that many times.
        parcel.writeInt(fullAdsDetails.size)
        fullAdsDetails.forEach { details ->
            details.writeToParcel(parcel, flags)
        }
        parcel.writeString(customAppId)
        parcel.writeString(customAppAdsName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullAdsDto> {
        override fun createFromParcel(parcel: Parcel): FullAdsDto {
            return FullAdsDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<FullAdsDetails>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Reads each element with FullAdsDetails' own creator, so its layout must
                        // stay in step with FullAdsDetails.writeToParcel.
                        val details = FullAdsDetails.createFromParcel(parcel)
                        add(details)
                    }
                } as ArrayList<FullAdsDetails>,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FullAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
