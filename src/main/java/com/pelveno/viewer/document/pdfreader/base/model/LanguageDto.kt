/*
 * Pairs a LanguageItem with a mutable selection flag and flattens both into a Parcel so the pair
 * can pass between Android components.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

class LanguageDto : Parcelable {
    val data: LanguageItem
    var isSelected: Boolean

    constructor(data: LanguageItem, isSelected: Boolean) {
        this.data = data
        this.isSelected = isSelected
    }

    /**
     * Reads fields in the order writeToParcel wrote them: the item's enum name first, then the
     * flag as an int where any nonzero value means selected.
     */
    protected constructor(parcel: Parcel) {
        data = LanguageItem.CREATOR.createFromParcel(parcel)!!
        isSelected = parcel.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageDto?> = object : Parcelable.Creator<LanguageDto?> {
            override fun createFromParcel(source: Parcel): LanguageDto? {
                return LanguageDto(source)
            }

            override fun newArray(size: Int): Array<LanguageDto?> {
                return arrayOfNulls<LanguageDto>(size)
            }
        }
    }
}
