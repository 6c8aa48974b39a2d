/*
 * Marks a file as recent by calling saveRecentFile on the Default dispatcher, passing the view
 * model itself as the second argument.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import androidx.lifecycle.viewModelScope
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeViewModel.setRecentFile(file: DataFileDto) {
    viewModelScope.launch {
        withContext(Dispatchers.Default) {
            saveRecentFile(file, this@setRecentFile)
        }
    }
}
