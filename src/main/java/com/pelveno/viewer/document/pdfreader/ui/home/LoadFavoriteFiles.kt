/*
 * Puts the repository's normal favorites into a new list, then marks each entry favorite and gives
 * it an icon chosen from its file type.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable

suspend fun HomeViewModel.loadFavoriteFiles(): ArrayList<DataFileDto> {
    val listResult = ArrayList<DataFileDto>()
    listResult.addAll(dataRepository.getAllFavoriteNormal())
    // If there are no favorites, an empty list is returned.
    for (item in listResult) {
        item.isFavorite = true
        item.iconData = IconDataParcelable(0, FileConstant.getInstance().loadMimeIcon(item.fileType))
    }
    return listResult
}
