package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import android.content.Context
import java.io.File

object RenameOperation {
    /** Renames or moves a file or folder within its volume; true when the move happened. */
    fun renameFolder(oldFile: File, newFile: File, context: Context): Boolean {
        return oldFile.renameTo(newFile)
    }
}
