package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.OnProgressUpdate
import java.io.File

object FileUtilsKotlin {
    /** Bytes of all files under [file], reporting the running total after each entry. */
    fun folderSize(file: File, onProgressUpdate: OnProgressUpdate<Long>?): Long {
        var size = 0L
        file.listFiles()?.forEach {
            size += if (it.isDirectory) folderSize(it, null) else it.length()
            onProgressUpdate?.onUpdate(size)
        }
        return size
    }
}
