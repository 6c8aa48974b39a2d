/*
 * Adds dto to conflictList when its name equals the file's name ignoring case.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import java.io.File

fun collectSameNamedFile(
    dto: DataFileDto,
    file: File,
    conflictList: ArrayList<DataFileDto>,
) {
    if (dto.name.lowercase() == file.name.lowercase()) {
        conflictList.add(dto)
    }
}
