/*
 * Runs checkRenameCandidate on every entry of newPath, one coroutine each, and returns newName
 * once all finish.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineScope.searchRenameConflicts(
    newPath: String,
    newName: Ref.ObjectRef<String>,
    name: String
): String {
    try {
        // Keeps entries from rewriting newName at once, so each suffix builds on the last.
        val lock = Mutex()
        File(newPath).listFiles()?.let { files ->
            files.map { file ->
                async { lock.withLock { checkRenameCandidate(name, file, newPath, newName) } }
            }.awaitAll()
        }
    } catch (e: Exception) {
        // A failure ends the scan early with the name as it stands.
        return newName.element
    }
    return newName.element
}
