/*
 * Checks one entry of the target folder against the current name. If the repository's cleaned name
 * equals the entry's name, ignoring case, it rewrites the shared newName reference using text the
 * repository returns for the conflict.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File

import kotlin.jvm.internal.Ref

class ConflictRenameItemJob(
private val repository: DataRepository,
private val currentName: String,
private val file: File,
private val targetPath: String,
private val newName: Ref.ObjectRef<String>,
){
    suspend fun run() {
        val cleanName = repository.getName(currentName)
        if (cleanName.lowercase() == file.name.lowercase()) {
            val resultAppend = repository.findPerfectConflictEndRename(
                targetPath,
                newName.element
            )
            // A name without a dot gets the returned text appended; otherwise the text replaces
            // the last dot.
            newName.element = if (newName.element.contains(".")) {
                newName.element.replaceLast(".", resultAppend)
            } else {
                newName.element + resultAppend
            }
        }
    }
}
