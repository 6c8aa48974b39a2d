/*
 * Holds one file entry's path, title, timestamp, size, selection and filter state, and carries it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * touch the fields in the same order, or every later field is misread.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

data class FileListDto(
    var pathString: String,
    val viewType: Int = 0,
    var title: String = "",
    var dateFile: Long = 0,
    var isChecked: Boolean = false,
    var fileSize: Long = 0,
    var filterValue: Int = 0,
    var resultBitmapValue: FileListDto? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pathString)
        out.writeInt(viewType)
        out.writeString(title)
        out.writeLong(dateFile)
        // A Boolean is stored as an int: 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        out.writeInt(if (isChecked) 1 else 0)
        out.writeLong(fileSize)
        out.writeInt(filterValue)
        // A 0/1 flag marks whether a nested entry follows. The reader checks the flag and recurses
        // at the same point, so a chain of entries is written depth-first.
        if (resultBitmapValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            resultBitmapValue!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileListDto> {
        override fun createFromParcel(parcel: Parcel): FileListDto {
            return FileListDto(
                pathString = parcel.readString()!!,
                viewType = parcel.readInt(),
                title = parcel.readString()!!,
                dateFile = parcel.readLong(),
                isChecked = parcel.readInt() != 0,
                fileSize = parcel.readLong(),
                filterValue = parcel.readInt(),
                resultBitmapValue = if (parcel.readInt() == 0) null else FileListDto.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<FileListDto?> {
            return arrayOfNulls(size)
        }
    }
}
