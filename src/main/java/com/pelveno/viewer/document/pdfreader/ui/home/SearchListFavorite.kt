/*
 * Returns the favorites that match the search string, each flagged with isFavorite and given an
 * icon from its file type. The matching itself is done by searchAllFavoriteNormal.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable

fun searchListFavorite(model: HomeViewModel, searchString: String): ArrayList<DataFileDto> {
    val listFavorite = arrayListOf<DataFileDto>()
    // The list is new, but it holds the same entry objects the repository returned, so the changes
    // below apply to those objects.
    listFavorite.addAll(model.dataRepository.searchAllFavoriteNormal(searchString))
    listFavorite.forEach {
        it.isFavorite = true
        it.iconData = IconDataParcelable(
            0,
            FileConstant.getInstance().loadMimeIcon(it.fileType)
        )
    }
    return listFavorite
}
