/*
 * Gets a share result for a file from dataRepository.shareFile on a background dispatcher, then
 * hands it to the caller through the LiveData the caller supplies.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.util.AsyncTaskResultKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeViewModel.shareFile(file: DataFileDto, dataResult: MutableLiveData<AsyncTaskResultKotlin<Pair<String, Uri>>>) {
    viewModelScope.launch {
        val result = withContext(Dispatchers.Default) {
            return@withContext dataRepository.shareFile(file)
        }
        // This runs on the main thread once withContext returns, because viewModelScope launches
        // on the main dispatcher, so setting value directly is allowed.
        dataResult.value = result
    }
}
