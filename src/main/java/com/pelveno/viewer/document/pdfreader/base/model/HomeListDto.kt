/*
 * Groups FileListChildDto entries under a title and a date string, and carries the group across
 * Android components as a Parcelable. Children are written as a count followed by each child's own
 * parcel data, and CREATOR rebuilds them in that order. Because pathString is written last, it can
 * be read only after every child has been consumed.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

data class HomeListDto(
    val viewType: Int = 0,
    var title: String = "",
    var dateString: String = "",
    var listChild: ArrayList<FileListChildDto> = arrayListOf(),
    val pathString: String = ""
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(viewType)
        out.writeString(title)
        out.writeString(dateString)
        // The count tells the reader how many children to rebuild. An empty list writes 0 and is
        // restored as an empty ArrayList.
        out.writeInt(listChild.size)
        listChild.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(pathString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeListDto> {
        override fun createFromParcel(parcel: Parcel): HomeListDto {
            return HomeListDto(
                viewType = parcel.readInt(),
                title = parcel.readString()!!,
                dateString = parcel.readString()!!,
                listChild = ArrayList<FileListChildDto>().apply {
                    repeat(parcel.readInt()) {
                        this.add(FileListChildDto.CREATOR.createFromParcel(parcel))
                    }
                },
                pathString = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HomeListDto?> {
            return arrayOfNulls(size)
        }
    }
}
