package com.pelveno.viewer.document.pdfreader.base.util.filesystem

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import java.io.File

object RootHelperKt {
    /**
     * The entry for a file or folder, or null for a hidden one when hidden files are not shown.
     * A folder's size is -1 (unknown).
     */
    fun generateBaseFile(file: File, showHidden: Boolean): DataFileDto? {
        if (file.isHidden && !showHidden) return null
        return DataFileDto(
            path = file.path,
            name = file.name,
            date = file.lastModified(),
            longSize = if (file.isDirectory) -1L else file.length(),
            isHidden = file.isHidden
        )
    }
}
