/*
 * Searches the repository's recent entries for the given text and converts the results with
 * mapRecentFile.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun HomeViewModel.searchAllRecentFiles(searchText: String): ArrayList<DataFileDto> {
    return mapRecentFile(dataRepository.searchAllRecentNormal(searchText))
}
