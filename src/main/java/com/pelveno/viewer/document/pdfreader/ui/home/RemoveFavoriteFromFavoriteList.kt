/*
 * Unfavorites a file that has a stored entry for its path, and removes the matching item from the
 * current value of mFavoriteList. The same list is returned, changed in place.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

suspend fun HomeViewModel.removeFavoriteFromFavoriteList(file: DataFileDto) = run {
    val favoriteList = mFavoriteList.value
    val fileEntity = dataRepository.getFileNormal(file.path)
    fileEntity?.run {
        dataRepository.deleteFavoriteFile(file.path)
        favoriteList?.find {
            it.path == file.path
        }?.run {
            favoriteList.remove(this)
        }
    }
    favoriteList
}
