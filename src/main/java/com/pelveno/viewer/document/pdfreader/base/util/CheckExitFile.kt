/*
 * Returns the input files whose names match an entry in the target folder, ignoring case; a child
 * coroutine per input file scans the folder and adds any match to one shared list.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.checkExitFile(targetPath: String, files: ArrayList<DataFileDto>): ArrayList<DataFileDto> {
    return try {
        val file = File(targetPath)
        val list = ArrayList<DataFileDto>()
        files.map { dto ->
            async {
                // listFiles returns null for a missing path or a non-folder, so nothing is added.
                val entries = file.listFiles()

                // A file conflicts when the target folder already holds a name equal to it, ignoring case
                entries?.map { value ->
                    async {
                        if (dto.name.lowercase() == value.name.lowercase()) {
                            list.add(dto)
                        }
                    }
                }?.awaitAll()
            }
        }.awaitAll()
        list
    } catch (e: Exception) {
        // Any failure returns an empty list instead of partial matches.
        ArrayList<DataFileDto>()
    }
}
