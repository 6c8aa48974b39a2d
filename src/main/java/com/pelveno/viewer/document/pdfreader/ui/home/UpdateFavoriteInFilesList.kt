/*
 * Toggles a file's favorite state by path. If a stored entry exists, it is deleted; otherwise the
 * file is saved. Matching items in each group of mFilesList get isFavorite updated in place.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun HomeViewModel.updateFavoriteInFilesList(file: DataFileDto) = run {
    val filesList = mFilesList.value
    val fileEntity = dataRepository.getFileNormal(file.path)
    if (fileEntity != null) {
        dataRepository.deleteFavoriteFile(file.path)
        // In each pair's second list, only the first item with a matching path changes.
        filesList?.forEach { list ->
            list.second.find {
                it.path == file.path
            }?.isFavorite = false
        }
    } else {
        dataRepository.saveFile(file)
        filesList?.forEach { list ->
            list.second.find {
                it.path == file.path
            }?.isFavorite = true
        }

    }
    filesList
}
