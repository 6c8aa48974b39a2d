/*
 * Toggles a file's favorite state by path in mRecentList. If a stored entry exists, it is deleted
 * and the first matching recent item is set to false. Otherwise the file is saved and that item is
 * set to true.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun HomeViewModel.updateFavoriteInRecentList(file: DataFileDto) = run {
    val recentList = mRecentList.value
    val fileEntity = dataRepository.getFileNormal(file.path)
    fileEntity?.run {
        dataRepository.deleteFavoriteFile(file.path)
        recentList?.find {
            it.path == file.path
        }?.isFavorite = false
    } ?: run {
        dataRepository.saveFile(file)
        recentList?.find {
            it.path == file.path
        }?.isFavorite = true
    }
    recentList
}
