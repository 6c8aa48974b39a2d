package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import android.content.Context
import java.io.File
import java.io.IOException

object ExternalSdCardOperation {
    /**
     * True when the file lies on a secondary external volume (an SD card). The first external
     * files dir is on the primary storage; the root of every other one is the part of its path
     * before "/Android/data/".
     */
    fun isOnExtSdCard(file: File, context: Context): Boolean {
        val path = try {
            file.canonicalPath
        } catch (e: IOException) {
            return false
        }
        return context.getExternalFilesDirs(null).drop(1).filterNotNull().any {
            val root = it.absolutePath.substringBefore("/Android/data/")
            path == root || path.startsWith("$root/")
        }
    }
}
