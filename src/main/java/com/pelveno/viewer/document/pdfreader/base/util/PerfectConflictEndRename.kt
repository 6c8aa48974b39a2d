package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Returns newEndName.element, which changes only when a numbered candidate matches an entry in
 * targetPath. An exception returns it unchanged.
 */
suspend fun CoroutineScope.perfectConflictEndRename(
    targetPath: String,
    index: Int,
    newEndName: Ref.ObjectRef<String>,
    repo: DataRepository,
    currentName: String
): String {
    try {
        val count: Ref.IntRef = Ref.IntRef()
        count.element = index
        val files = File(targetPath).listFiles()

        if (files != null) {
            // Each entry is compared in its own coroutine, one at a time under the lock, and all of
            // them share count.
            val lock = Mutex()
            files?.map { value ->
                async {
                    lock.withLock {
                    val baseName = repo.getName(currentName)
                    // Candidate name with "(n)" placed before the last extension dot
                    val candidate =  if(baseName.contains(".")) {
                        // For example, baseName "report.pdf" with count.element 2 gives "report(2).pdf".
                        baseName.replaceLast(".", "(${count.element}).")
                    } else{
                        "$baseName(${count.element})"
                    }

                    if (candidate.lowercase() == value.name.lowercase()) {
                        // The counter is raised before the retry so the next lookup tries the next
                        // number. The search stops at 100.
                        val next = ++count.element
                        if (next < 100)
                            newEndName.element =
                                repo.findPerfectConflictEndRename(targetPath, currentName, next)
                    }

                    }
                }
            }?.awaitAll();
        }

    } catch (e: Exception) {
    }

    return newEndName.element
}
