/*
 * Parcelable holder for one screen's banner settings: a nullable banner type, a nullable screen
 * name and an ordered list of AdsDetail entries. writeToParcel and CREATOR handle the fields in
 * the same order, and each AdsDetail is nested through its own parceling code.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class BannerAdsDto(
    var bannerAdsType: String?,
    val screenName: String?,
    val adsDetails: List<AdsDetail>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(bannerAdsType)
        writeString(screenName)
        // The count goes first so the reader knows how many AdsDetail records follow; an empty
        // list writes 0 and reads back empty.
        writeInt(adsDetails.size)
        for (detail in adsDetails) {
            detail.writeToParcel(dest, flags)
        }
    }

    /**
     * Only the detail list appears, so DTOs for different screens with equal details print alike.
     */
    override fun toString(): String {
        return "name:${adsDetails}"
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerAdsDto> =
            object : Parcelable.Creator<BannerAdsDto> {
                override fun createFromParcel(source: Parcel): BannerAdsDto {
                    val bannerAdsType = source.readString()
                    val screenName = source.readString()
                    val size = source.readInt()
                    val details = ArrayList<AdsDetail>(size)
                    for (i in 0 until size) {
                        details.add(AdsDetail.CREATOR.createFromParcel(source))
                    }
                    return BannerAdsDto(bannerAdsType, screenName, details)
                }
                override fun newArray(size: Int): Array<BannerAdsDto?> = arrayOfNulls(size)
            }
    }
}
