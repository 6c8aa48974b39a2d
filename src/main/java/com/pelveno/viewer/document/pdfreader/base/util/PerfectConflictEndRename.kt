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
        val i: Ref.IntRef = Ref.IntRef()
        i.element = index
        val b = File(targetPath).listFiles()

        if (b != null) {
            // Each entry is compared in its own coroutine, one at a time under the lock, and all of
            // them share the counter i.
            val lock = Mutex()
            b?.map { value ->
                async {
                    lock.withLock {
                    val nameS = repo.getName(currentName)
                    // Candidate name with "(n)" placed before the last extension dot
                    val name1 =  if(nameS.contains(".")) {
                        // For example, nameS "report.pdf" with i.element 2 gives "report(2).pdf".
                        nameS.replaceLast(".", "(${i.element}).")
                    } else{
                        "$nameS(${i.element})"
                    }

                    if (name1.lowercase() == value.name.lowercase()) {
                        // The counter is raised before the retry so the next lookup tries the next
                        // number. The search stops at 100.
                        val next = ++i.element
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
