/*
 * Flattens one per-screen full-ad setting (an on/off flag, a screen name and three counters) into
 * a Parcel and rebuilds it in the same field order, so it can travel in Intents or Bundles and sit
 * inside FullAdsDto's parcel.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FullAdsDetails(
    var enableAds: Boolean,
    var screenName: String,
    var displayTimeCount: Int = 1,
    var firstTimeShow:Int,
    var nextTimeShow:Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0; createFromParcel maps any nonzero value back to
        // true.
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(screenName)
        parcel.writeInt(displayTimeCount)
        parcel.writeInt(firstTimeShow)
        parcel.writeInt(nextTimeShow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullAdsDetails> {
        override fun createFromParcel(parcel: Parcel): FullAdsDetails {
            return FullAdsDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FullAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
