package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import android.content.Context
import java.io.File

object MakeDirectoryOperation {
    /** Creates the folder and any missing parents; true when it was made. */
    fun mkdir(file: File, context: Context): Boolean {
        return file.mkdirs()
    }
}
