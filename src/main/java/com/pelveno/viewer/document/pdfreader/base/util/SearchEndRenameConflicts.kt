/*
 * Scans targetPath for clashes with numbered forms of name, starting the counter at index, and
 * returns the last name chosen.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineScope.searchEndRenameConflicts(
    targetPath: String,
    index: Int,
    newName: Ref.ObjectRef<String>,
    name: String,
): String {
    return try {
        val targetFiles = File(targetPath)
        val count = Ref.IntRef().also { it.element = index }
        // Serialises the per-entry checks, since all of them change count and newName.
        val lock = Mutex()
        targetFiles.listFiles()?.let { files ->
            files.map { file ->
                async { lock.withLock { checkEndRenameCandidate(name, count, file, newName, targetPath) } }
            }.awaitAll()
        }
        newName.element
    } catch (e: Exception) {
        // On any exception, returns whatever name was set so far.
        return newName.element
    }
}
