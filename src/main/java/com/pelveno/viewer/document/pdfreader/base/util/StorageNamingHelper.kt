/*
 * Turns a StorageNaming device-description code into a localized label from string resources:
 * internal storage, SD card or root directory. Both overloads use the same mapping and differ only
 * in the fallback they return for any other code.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.StorageNaming
import java.io.File

object StorageNamingHelper {

    // 0 = internal storage, 1 = SD card, 2 = root directory
    fun getNameForDeviceDescription(context: Context, file: File,
                                    @StorageNaming.DeviceDescription deviceDescription: Int): String {
        return when (deviceDescription) {
            0 -> context.getString(R.string.storage_internal)
            1 -> context.getString(R.string.storage_sd_card)
            2 -> context.getString(R.string.root_directory)
            else -> file.name
        }
    }

    fun getNameForDeviceDescription(context: Context, @StorageNaming.DeviceDescription deviceDescription: Int,
                                    defaultName: String): String {
        // This value is kept unless the code matches one of the three labels.
        var name = defaultName
        when (deviceDescription) {
            0 -> name = context.getString(R.string.storage_internal)
            1 -> name = context.getString(R.string.storage_sd_card)
            2 -> name = context.getString(R.string.root_directory)
        }
        return name
    }
}
