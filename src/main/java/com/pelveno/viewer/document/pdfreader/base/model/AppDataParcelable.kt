/*
 * Writes the two fields into a Parcel and rebuilds them through CREATOR. createFromParcel must
 * read them in the order writeToParcel wrote them, label first; otherwise the two values come back
 * swapped.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An app that can open a file: its label and package name.
 */
data class AppDataParcelable(val label: String, val packageName: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppDataParcelable> {
            override fun createFromParcel(parcel: Parcel): AppDataParcelable {
                // A null label read from the parcel becomes the empty string, since label is
                // non-null; packageName stays nullable.
                return AppDataParcelable(parcel.readString() ?: "", parcel.readString())
            }

            override fun newArray(size: Int): Array<AppDataParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
