package com.pelveno.viewer.document.pdfreader.base.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.pelveno.viewer.document.pdfreader.base.util.filesystem.DeleteOperation
import java.io.File

/**
 * Data class representing a file or directory with various metadata.
 *
 * Implements [Parcelable] for serialization.
 * Provides utility methods for easier file manipulation.
 *
 * @property path The absolute path of the file or directory.
 * @property name The name of the file or directory.
 * @property fileType The type of the file.
 * @property dataString A descriptive string related to the file.
 * @property sizeString A human-readable representation of the file size.
 * @property date The date of the file.
 * @property longSize The size of the file in bytes.
 * @property dateModification A formatted string representing the last modification date.
 * @property isChecked Whether the file is marked as selected/checked in the UI.
 * @property uriString A URI string of the file.
 * @property isHidden Whether the file is marked as hidden.
 * @property iconData Optional icon data for the file for UI representation.
 * @property dateOpen The last time the file was opened.
 */
data class DataFileDto(
    var path: String = "",
    var name: String = "",
    var fileType: Int = 0,
    var dataString: String = "",
    var sizeString: String? = null,
    var date: Long = 0,
    var longSize: Long = 0,
    var dateModification: String = "",
    var isChecked: Boolean = false,
    var uriString: String = "",
    var isHidden: Boolean = false,
    var iconData: IconDataParcelable? = null,
    var dateOpen: Long = 0
) : Parcelable {

    /**
     * Whether this file is marked as favorite.
     */
    var isFavorite: Boolean = false

    /**
     * Returns the file object representing this path.
     */
    fun getFile(): File
    {
        return File(path)
    }

    /**
     * Checks if the file exists on the filesystem.
     */
    fun exists(): Boolean {
        return getFile().exists()
    }

    /**
     * Returns the parent directory path of this file.
     */
    fun getParent(): String {
        return getFile().parent
    }

    /**
     * Deletes this file and returns whether the deletion was successful.
     */
    fun delete(context: Context): Boolean
    {
        DeleteOperation.deleteFile(getFile(), context)
        // Success is judged by whether the file is gone afterwards, not by what deleteFile
        // reports, so a path that never existed also yields true.
        return !exists()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeInt(fileType)
        out.writeString(dataString)
        // sizeString may be null. writeString accepts null and readString returns it, so it is
        // read without the non-null assertion.
        out.writeString(sizeString)
        out.writeLong(date)
        out.writeLong(longSize)
        out.writeString(dateModification)
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isChecked) 1 else 0)
        out.writeString(uriString)
        out.writeInt(if (isHidden) 1 else 0)
        // A 0 or 1 presence flag comes before iconData so createFromParcel knows whether to call
        // the IconDataParcelable creator. Both sides must keep this order.
        if (iconData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            iconData!!.writeToParcel(out, flags)
        }
        out.writeLong(dateOpen)
    }

    companion object {


        private const val TAG = "HFile"

        @JvmField
        val CREATOR: Parcelable.Creator<DataFileDto> = object : Parcelable.Creator<DataFileDto> {
            override fun createFromParcel(parcel: Parcel): DataFileDto {
                // Reads mirror writeToParcel field by field. isFavorite is declared in the class
                // body, so it is not parcelled and comes back false. It is also left out of
                // equals, hashCode and copy().
                return DataFileDto(
                    path = parcel.readString()!!,
                    name = parcel.readString()!!,
                    fileType = parcel.readInt(),
                    dataString = parcel.readString()!!,
                    sizeString = parcel.readString(),
                    date = parcel.readLong(),
                    longSize = parcel.readLong(),
                    dateModification = parcel.readString()!!,
                    isChecked = parcel.readInt() != 0,
                    uriString = parcel.readString()!!,
                    isHidden = parcel.readInt() != 0,
                    iconData = if (parcel.readInt() == 0) null
                    else IconDataParcelable.CREATOR.createFromParcel(parcel),
                    dateOpen = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DataFileDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
