/*
 * Renames a file inside its current parent folder and posts the ResultType to a LiveData. The
 * conflict check and the rename run on the IO dispatcher. The value is set afterwards on the
 * caller's dispatcher, so the caller must be on the main thread.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType
import com.pelveno.viewer.document.pdfreader.base.util.UtilsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun renameFileTask(
    result: MutableLiveData<ResultType>,
    currentFile: DataFileDto,
    model: HomeViewModel,
    nameChange: String,
    context: Context,
) {
    val type = withContext(Dispatchers.IO) {
        val parentPath = UtilsApp.getParent(currentFile.path)
        // If the name already exists in that folder, the result is EXIST_FILE and nothing is
        // renamed.
        if (model.checkConflictFile(parentPath, nameChange)) {
            ResultType.EXIST_FILE
        } else {
            // nameChange is used as given: with parent /docs and "new.pdf", the target is
            // /docs/new.pdf.
            val finalPath = File(parentPath, nameChange).path
            model.dataRepository.rename(
                currentFile.path, finalPath, context
            ).first
        }
    }
    result.value = type
}
