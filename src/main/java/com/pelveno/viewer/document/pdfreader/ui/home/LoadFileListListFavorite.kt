/*
 * Copies the repository's favorites into a new list, then marks each one as favorite and gives it
 * an icon chosen from its file type.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileConstant
import com.pelveno.viewer.document.pdfreader.base.model.IconDataParcelable

fun loadFileListListFavorite(model: HomeViewModel): ArrayList<DataFileDto> {
    val listFavorite = arrayListOf<DataFileDto>()
    listFavorite.addAll(model.dataRepository.getAllFavoriteNormal())
    listFavorite.forEach {
        it.favorite = true
        // The icon comes from loadMimeIcon for the entry's fileType, and the first argument is
        // always 0.
        it.iconData = IconDataParcelable(
            0,
            FileConstant.getInstance().loadMimeIcon(it.fileType)
        )
    }
    return listFavorite
}
