/*
 * Room entity for one row of the recent table, keyed by path, and hand-written Parcelable so it
 * can be put in a Bundle or Intent. The parcel format depends on position, so writeToParcel and
 * createFromParcel must list the seven fields in the same order and with the same types.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent")
data class RecentFileDto(
    @PrimaryKey @ColumnInfo(name = "path") var path: String = "",
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "fileType") var fileType: Int = 0,
    @ColumnInfo(name = "date") var date: Long = 0,
    @ColumnInfo(name = "longSize") var longSize: Long = 0,
    @ColumnInfo(name = "uriString") var uriString: String = "",
    @ColumnInfo(name = "dateOpen") var dateOpen: Long = 0,
) : Parcelable {

    /**
     * Writes the fields in constructor order. Adding, removing or reordering one here without the
     * same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(name)
        out.writeInt(fileType)
        out.writeLong(date)
        out.writeLong(longSize)
        out.writeString(uriString)
        out.writeLong(dateOpen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentFileDto> {
        override fun createFromParcel(parcel: Parcel): RecentFileDto {
            // Each !! throws if a string reads back as null. Data written by writeToParcel cannot
            // cause this, because all three string fields are non-null.
            return RecentFileDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<RecentFileDto?> {
            return arrayOfNulls(size)
        }
    }
}
