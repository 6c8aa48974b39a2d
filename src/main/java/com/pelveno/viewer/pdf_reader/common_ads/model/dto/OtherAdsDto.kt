/*
 * Carries seven ad-unit strings for one ad network and lets them pass between Android components
 * in a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class OtherAdsDto(
    var otherAdsName: String,
    var otherFull: String,
    var otherBanner: String,
    var otherNative: String,
    var otherNativeBanner: String,
    var otherOpen: String,
    var otherReward: String
) : Parcelable {

    /**
     * Writes the fields in constructor order. Adding, removing or reordering a field here needs
     * the same change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otherAdsName)
        parcel.writeString(otherFull)
        parcel.writeString(otherBanner)
        parcel.writeString(otherNative)
        parcel.writeString(otherNativeBanner)
        parcel.writeString(otherOpen)
        parcel.writeString(otherReward)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it.
     */
    companion object CREATOR : Parcelable.Creator<OtherAdsDto> {
        override fun createFromParcel(parcel: Parcel): OtherAdsDto {
            return OtherAdsDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OtherAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
