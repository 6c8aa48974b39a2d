/*
 * Compares one directory entry, ignoring case, with name numbered by count before its last dot; on
 * a match it raises count and stores a fresh name from UtilsApp.findPerfectConflictEndRename.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File
import kotlin.jvm.internal.Ref

suspend fun checkEndRenameCandidate(
    name: String,
    count: Ref.IntRef,
    file: File,
    newName: Ref.ObjectRef<String>,
    newPath: String
) {
    val baseName = UtilsApp.getName(name)
    val isEqual = if (baseName.contains(".")) {
        baseName.replaceLast(".", "(${count.element}).")
    } else {
        baseName + "(${count.element})"
    }.lowercase() == file.name.lowercase()

    if (isEqual) {
        count.element += 1
        // From 100 on the search stops and newName keeps its last value.
        if (count.element >= 100) return

        newName.element =
            UtilsApp.findPerfectConflictEndRename(newPath, name, count.element)
    }
}
