package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The icon shown for a file: image is a drawable resource id. Room stores it as JSON through
 * IconDataConverter, so the field names are part of the stored form.
 */
data class IconDataParcelable(val type: Int, val image: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IconDataParcelable> {
            override fun createFromParcel(parcel: Parcel): IconDataParcelable {
                return IconDataParcelable(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<IconDataParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
