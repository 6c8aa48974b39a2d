package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import android.content.Context
import java.io.File

object DeleteOperation {
    /** Deletes the file, or the folder with everything in it; true when all of it went. */
    fun deleteFile(file: File, context: Context): Boolean {
        return file.deleteRecursively()
    }
}
