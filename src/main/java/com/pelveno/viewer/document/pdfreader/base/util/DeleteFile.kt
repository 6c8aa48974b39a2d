/*
 * Deletes one file by wrapping it in a one-element list for DeleteTaskKotlin, forwarding each
 * string that task reports to the optional callback.
 */
package com.pelveno.viewer.document.pdfreader.base.util

import android.content.Context
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun deleteFile(file: DataFileDto, context: Context, callback: ((String) -> Unit)?): AsyncTaskResultKotlin<Boolean> {
    val array = ArrayList<DataFileDto>()
    array.add(file)
    return DeleteTaskKotlin().doInBackground(context, array) {
        callback?.invoke(it)
    }
}
