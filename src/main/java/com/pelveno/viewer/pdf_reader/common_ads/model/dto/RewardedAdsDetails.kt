/*
 * Holds the settings for one rewarded ad slot, an enable flag plus four strings, and makes them
 * Parcelable. The write and read sides must agree on field order.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class RewardedAdsDetails(
    var enableAds: Boolean,
    var adsName: String,
    var idAds: String,
    var screenName: String,
    var adsType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag travels as an int, 1 for true and 0 for false. createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(screenName)
        parcel.writeString(adsType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardedAdsDetails> {
        override fun createFromParcel(parcel: Parcel): RewardedAdsDetails {
            // Reads in the same order as writeToParcel. Each !! throws if a null string comes
            // back.
            return RewardedAdsDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardedAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
