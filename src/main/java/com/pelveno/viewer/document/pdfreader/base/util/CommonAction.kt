/*
 * Pairs a button title with a click callback, made Parcelable so it can travel in a fragment's
 * arguments Bundle.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Both fields are nullable and mutable. A null action gives a button whose click runs nothing.
 */
class CommonAction(var title: String? = null, var action: (() -> Unit)? = null) : Parcelable {

    // Only the title is parcelled; the restored action does nothing.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            action = {}) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)

    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonAction> {
        override fun createFromParcel(parcel: Parcel): CommonAction {
            return CommonAction(parcel)
        }

        override fun newArray(size: Int): Array<CommonAction?> {
            return arrayOfNulls(size)
        }
    }
}
