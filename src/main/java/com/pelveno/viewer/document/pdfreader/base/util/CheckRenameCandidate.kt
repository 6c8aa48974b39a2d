/*
 * When the entry matches the base name ignoring case, puts a suffix from
 * UtilsApp.findPerfectConflictEndRename at newName's last dot, or appends it if newName has no
 * dot.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import java.io.File
import kotlin.jvm.internal.Ref

suspend fun checkRenameCandidate(
    name: String,
    file: File,
    newPath: String,
    newName: Ref.ObjectRef<String>
) {
    val isEqual = UtilsApp.getName(name).lowercase() == file.name.lowercase()
    if (isEqual) {
        // Reads newName as earlier matches left it, so each match builds on the previous result.
        newName.element = if (newName.element.contains(".")) {
            newName.element.replaceLast(
                ".",
                UtilsApp.findPerfectConflictEndRename(newPath, newName.element)
            )
        } else {
            newName.element + UtilsApp.findPerfectConflictEndRename(newPath, newName.element)
        }
    }
}
