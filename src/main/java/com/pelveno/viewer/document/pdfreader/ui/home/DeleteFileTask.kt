/*
 * Deletes one file through the view model's repository and publishes the repository's result to
 * the given LiveData.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin

internal suspend fun runDeleteFile(
    model: HomeViewModel,
    dataResult: MutableLiveData<AsyncTaskResultKotlin<Boolean>>,
    context: Context,
    file: DataFileDto,
    callback: (path: String) -> Unit
) {
    // Uses setValue, not postValue, so this must run on the main thread.
    dataResult.value = model.dataRepository.deleteFile(context, file, callback)
}
