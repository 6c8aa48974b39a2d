/*
 * Holds an order ID and end date as two strings and lets Android pass them between components
 * through a Parcel.
 */
package com.pelveno.viewer.pdf_reader.common_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class UserBillingDetail(val orderId:String,val endDate:String) : Parcelable {

    override fun toString(): String {
        // Calls Any's version, which gives the class name and hash code rather than the data-class
        // field listing.
        return super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the two strings back in this same order, so the write order must
        // match it.
        parcel.writeString(orderId)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBillingDetail> {
        override fun createFromParcel(parcel: Parcel): UserBillingDetail {
            return UserBillingDetail(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserBillingDetail?> {
            return arrayOfNulls(size)
        }
    }
}
