/*
 * Converts IconDataParcelable to and from JSON with Gson. A parse failure yields
 * IconDataParcelable(0, R.drawable.ic_other), and a serialization failure yields an empty string.
 */
package com.pelveno.viewer.document.pdfreader.base.model

import com.google.gson.Gson
import com.pelveno.viewer.document.pdfreader.R

class IconDataConverter {
    fun toIconData(value: String): IconDataParcelable {
        return try {
            Gson().fromJson(value, IconDataParcelable::class.java)
        } catch (e: Exception) {
            IconDataParcelable(0, R.drawable.ic_other)
        }
    }

    fun toValue(parcelable: IconDataParcelable?): String {
        return try {
            Gson().toJson(parcelable)
        } catch (e: Exception) {
            ""
        }
    }
}
