/*
 * Carries a file Uri, its MIME type, a new-stack flag, a class name and a package name through a
 * Parcel.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class OpenFileParcelable(
    var uri: Uri?, var mimeType: String = "*/*",
    var useNewStack: Boolean = false,
    var className: String = "",
    var packageName: String = ""
) :
    Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: uri, mimeType, the flag as an int, className,
     * packageName. Each string goes through !!, so a parcel holding a null string throws instead
     * of giving an empty value.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(OpenFileParcelable::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // uri may be null; writeParcelable records the null and readParcelable returns it, so a
        // null uri survives the round trip.
        dest.writeParcelable(uri, flags)
        dest.writeString(mimeType)
        dest.writeInt(if (useNewStack) 1 else 0)
        dest.writeString(className)
        dest.writeString(packageName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenFileParcelable?> =
            object : Parcelable.Creator<OpenFileParcelable?> {
                override fun createFromParcel(source: Parcel): OpenFileParcelable? {
                    return OpenFileParcelable(source)
                }

                override fun newArray(size: Int): Array<OpenFileParcelable?> {
                    return arrayOfNulls<OpenFileParcelable>(size)
                }
            }
    }
}
