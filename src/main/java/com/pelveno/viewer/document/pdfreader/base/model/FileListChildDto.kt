/*
 * Holds one entry of a file list, including nested DataFileDto items and an optional
 * IconDataParcelable, and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor define the same field sequence. Nested objects use their own
 * writeToParcel and CREATOR on the shared parcel. CREATOR.createFromParcel simply calls the Parcel
 * constructor.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

data class FileListChildDto(
    var pathString: String = "",
    var title: String = "",
    var viewType: Int = 0,
    var dateFile: Long = 0,
    var fileImage: String = "",
    var fileSize: String = "",
    var isChecked: Boolean = false,
    var listSub: ArrayList<DataFileDto> = arrayListOf(),
    var totalSize: Long = 0,
    var freeSize: Long = 0,
    var dataFloat: Float = 0f,
    var dataString: String = "",
    var iconData: IconDataParcelable? = null,
    var isPremium: Boolean = false,


) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them, so any change to one side
     * must be mirrored or every later field is misread. Booleans arrive as ints, where any nonzero
     * value means true. A 0 before iconData means null; otherwise an icon record follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it > 0 }?.let { size ->
            arrayListOf<DataFileDto>().apply {
                // Runs only for a positive count read just above, where 0 falls back to an empty
                // list. For example, a count of 2 consumes two DataFileDto records in place from
                // the same parcel position.
                repeat(size) {
                    add(DataFileDto.CREATOR.createFromParcel(parcel))
                }
            }
        } ?: arrayListOf(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null
        else IconDataParcelable.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathString)
        parcel.writeString(title)
        parcel.writeInt(viewType)
        parcel.writeLong(dateFile)
        parcel.writeString(fileImage)
        parcel.writeString(fileSize)
        parcel.writeInt(if (isChecked) 1 else 0)
        val listSize = listSub.size
        // The count precedes the nested records so the reader can loop exactly that many times.
        parcel.writeInt(listSize)
        for (i in listSub) {
            // Nested entries write straight into this parcel with the same flags, not as
            // separately wrapped parcelables.
            i.writeToParcel(parcel, flags)
        }
        parcel.writeLong(totalSize)
        parcel.writeLong(freeSize)
        parcel.writeFloat(dataFloat)
        parcel.writeString(dataString)
        // A 0/1 marker records whether iconData follows, and the reader checks it before calling
        // IconDataParcelable.CREATOR.
        if (iconData == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The !! is needed because iconData is a mutable var that the compiler cannot
            // smart-cast; the null check just above guards it.
            iconData!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // iconData is deliberately left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileListChildDto

        if (pathString != other.pathString) return false
        if (title != other.title) return false
        if (viewType != other.viewType) return false
        if (dateFile != other.dateFile) return false
        if (fileImage != other.fileImage) return false
        if (fileSize != other.fileSize) return false
        if (isChecked != other.isChecked) return false
        if (listSub != other.listSub) return false
        if (totalSize != other.totalSize) return false
        if (freeSize != other.freeSize) return false
        if (dataFloat != other.dataFloat) return false
        if (dataString != other.dataString) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    /**
     * Mirrors equals property for property. For example, two entries that differ only in iconData
     * get the same hash, which keeps HashSet and HashMap lookups consistent with equals.
     */
    override fun hashCode(): Int {
        var result = pathString.hashCode()
        result = 31 * result + title.hashCode()
        // viewType is already an Int, so it is added directly instead of through hashCode().
        result = 31 * result + viewType
        result = 31 * result + dateFile.hashCode()
        result = 31 * result + fileImage.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + listSub.hashCode()
        result = 31 * result + totalSize.hashCode()
        result = 31 * result + freeSize.hashCode()
        result = 31 * result + dataFloat.hashCode()
        result = 31 * result + dataString.hashCode()
        result = 31 * result + isPremium.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileListChildDto> {
            override fun createFromParcel(parcel: Parcel): FileListChildDto {
                // Delegates to the Parcel constructor so the read order is defined in one place.
                return FileListChildDto(parcel)
            }

            override fun newArray(size: Int): Array<FileListChildDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
