package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.util.pMap

/**
 * Sets each file's favorite flag to whether an entry with the same path is in listFav.
 */
suspend fun HomeViewModel.mapFileLists(
    listAll: ArrayList<Pair<FileType, ArrayList<DataFileDto>>>,
    listFav: ArrayList<DataFileDto>
) {
    listAll.forEach { (_, filesList) ->
        filesList.pMap { item ->
            item.updateFavorite(listFav)
        }
    }
}
