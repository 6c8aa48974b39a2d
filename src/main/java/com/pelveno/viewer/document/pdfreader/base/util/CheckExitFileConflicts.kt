/*
 * Lists the target directory and, in one coroutine per entry, adds dto to conflictList when an
 * entry's name matches it ignoring case; an unreadable directory adds nothing.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.checkExitFileConflicts(
    targetFiles: File,
    dto: DataFileDto,
    conflictList: ArrayList<DataFileDto>
) = targetFiles.listFiles()?.let { files ->
    files.map { file ->
        async {
            collectSameNamedFile(dto, file, conflictList)
        }
    }.awaitAll()
}
