/*
 * Sets isFavorite on every file in each FileType group by matching its path against the favorites
 * list. The lists are changed in place, and nothing is returned.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileType
import com.pelveno.viewer.document.pdfreader.base.util.pMap

suspend fun markFavoritesAll(
    listAll: ArrayList<Pair<FileType, ArrayList<DataFileDto>>>,
    listFavorite: ArrayList<DataFileDto>
) {
    listAll.forEach { item ->

        item.second.pMap {
            try {
                // If the lookup throws, the exception is swallowed and that entry keeps its
                // previous flag.
                it.isFavorite = listFavorite.any { item ->
                    item.path == it.path
                }
            } catch (_: Exception) {
            }

        }

    }
}
