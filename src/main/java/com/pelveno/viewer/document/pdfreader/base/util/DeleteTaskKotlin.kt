/*
 * Folds each file's delete result into one flag and returns it with SUCCESS or ERROR; an empty
 * list gives true and SUCCESS.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import android.media.MediaScannerConnection
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.ResultType

/** Deletes each file, has its path rescanned and reports it to the callback. */
class DeleteTaskKotlin {
    fun doInBackground(
        context: Context,
        files: ArrayList<DataFileDto>,
        callback: (String) -> Unit
    ): AsyncTaskResultKotlin<Boolean> {
        var deleted = true
        files.forEach {
            // it.delete comes before the && so later files are still deleted after an earlier one
            // fails; once false, deleted stays false.
            deleted = it.delete(context) && deleted
            MediaScannerConnection.scanFile(context, arrayOf(it.path), null, null)
            callback(it.path)
        }
        return AsyncTaskResultKotlin(deleted, if (deleted) ResultType.SUCCESS else ResultType.ERROR)
    }
}
