package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Function này sẽ sử dụng cơ chế đa luồng
suspend fun CoroutineScope.checkExitFile(
    rootPath: String,
    files: ArrayList<DataFileDto>,
): ArrayList<DataFileDto> {
    // Any exception yields an empty list, indistinguishable from finding no conflicts.
    return try {
        val targetFiles = File(rootPath)
        val conflictList = arrayListOf<DataFileDto>()
        // Every dto check must finish before conflictList is returned.
        files.map { dto -> async { checkExitFileConflicts(targetFiles, dto, conflictList) } }
            .awaitAll()
        return conflictList
    } catch (e: Exception) {
        arrayListOf()
    }

}
