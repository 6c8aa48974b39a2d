/*
 * Lists the selectable languages, each with an English display name and a language code, and
 * parcels a constant by its enum name.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable

enum class LanguageItem(val value: String, val code: String) : Parcelable {
    ENGLISH("English", "en"),
    SPANISH("Spanish", "es"),
    KOREAN("Korean", "ko"),
    HINDI("Hindi", "hi"),
    PORTUGUESE("Portuguese", "pt"),
    RUSSIAN("Russian", "ru"),
    JAPANESE("Japanese", "ja"),
    FRENCH("French", "fr"),
    GERMAN("German", "de"),
    CHINESE("Chinese", "zh"),
    CHINESE_TR("Chinese (Traditional)", "zh-TW"),
    VIETNAMESE("Vietnamese", "vi");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant name is written, not value or code, so renaming a constant breaks reading
     * parcels written under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageItem?> = object : Parcelable.Creator<LanguageItem?> {
            override fun createFromParcel(source: Parcel): LanguageItem {
                // valueOf throws IllegalArgumentException for a name with no matching constant,
                // and the !! throws if the parcel held a null string.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<LanguageItem?> {
                return arrayOfNulls<LanguageItem>(size)
            }
        }
    }
}
