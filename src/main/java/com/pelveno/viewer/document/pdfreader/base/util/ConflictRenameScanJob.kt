package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConflictRenameScanJob(
    private val targetPath: String,
    private val newName: Ref.ObjectRef<String>,
    private val repository: DataRepository,
    private val currentName: String,
)  {
    /**
     * Returns newName as it stands after the scan, unchanged when nothing clashes.
     */
    suspend  fun run(scope: CoroutineScope):String {
        try {
            // listFiles() gives null when targetPath is not a readable directory.
            val listFileTarget = File(targetPath).listFiles() ?: return newName.element
            // Every entry is checked in its own job, one at a time under the lock, and all jobs
            // share and may rewrite the same newName.
            val lock = Mutex()
            val listJob = listFileTarget.map {
                scope.async {
                    lock.withLock { ConflictRenameItemJob(repository, currentName, it, targetPath, newName).run() }
                }
            }
            listJob.awaitAll()
        } catch (e: Exception) {
            return newName.element
        }
        return newName.element
    }
}
